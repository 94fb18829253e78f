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

/**
 * Base binding for the six-field edit profile form; subclasses supply the view model wiring.
 */
public abstract class AbstractFormBinding extends ViewDataBinding {

    public EditProfileViewModel viewModel;

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final EditText fourthInput;
    @NonNull
    public final EditText fifthInput;
    @NonNull
    public final EditText sixthInput;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ScrollView scrollContainer;

    /**
     * Parameter order is fixed by subclass constructors that cast binding indices into these
     * slots; reordering breaks the casts.
     */
    public AbstractFormBinding(Object bindingComponent, View root, int localBindingCount, Button submitButton, EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput, EditText sixthInput, RelativeLayout container, ScrollView scrollContainer) {
        super(bindingComponent, root, localBindingCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.container = container;
        this.scrollContainer = scrollContainer;
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
