/*
 * Holds the views of a contact form (name, email and message inputs, a submit button, a container
 * and its scroll view) plus the ContactUsViewModel that a concrete binding reads and writes. The
 * constructor stores the views it is given. Subclasses implement setViewModel to record the model
 * and request a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import accountsettings.ContactUsViewModel;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    /**
     * Nullable; LoginBinding2 empties its inputs and discards typed text while it is null.
     */
    public ContactUsViewModel viewModel;

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ScrollView scrollContainer;

    public AbstractLoginBinding(Object bindingComponent, View root, int localBindingCount, Button submitButton, EditText emailInput, EditText messageInput, EditText nameInput, RelativeLayout container, ScrollView scrollContainer) {
        super(bindingComponent, root, localBindingCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.nameInput = nameInput;
        this.container = container;
        this.scrollContainer = scrollContainer;
    }

    public abstract void setViewModel(@Nullable ContactUsViewModel viewModel);
}
