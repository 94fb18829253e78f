/*
 * Holds the views of a profile-editing form (a submit button, six text inputs, a container and its
 * scroll view) together with the EditProfileViewModel that a concrete binding fills them from.
 * Subclasses pass views that have already been located to the constructor, which stores each one
 * in a final field. Subclasses also implement setViewModel to record the model and schedule a
 * rebind.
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

import accountsettings.EditProfileViewModel;

public abstract class AbstractFormBinding extends ViewDataBinding {

    /**
     * Read by subclasses whenever bindings run; it may be null, and FormBinding then empties every
     * input.
     */
    public EditProfileViewModel viewModel;

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText confirmPasswordInput;
    @NonNull
    public final EditText oldPasswordInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText firstNameInput;
    @NonNull
    public final EditText lastNameInput;
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ScrollView scrollContainer;

    public AbstractFormBinding(Object bindingComponent, View root, int localBindingCount, Button submitButton, EditText confirmPasswordInput, EditText oldPasswordInput, EditText emailInput, EditText firstNameInput, EditText lastNameInput, EditText newPasswordInput, RelativeLayout container, ScrollView scrollContainer) {
        super(bindingComponent, root, localBindingCount);
        this.submitButton = submitButton;
        this.confirmPasswordInput = confirmPasswordInput;
        this.oldPasswordInput = oldPasswordInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.newPasswordInput = newPasswordInput;
        this.container = container;
        this.scrollContainer = scrollContainer;
    }

    /**
     * Implementations store the model and request a rebind; FormBinding also raises its 0x1 dirty
     * bit.
     */
    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
