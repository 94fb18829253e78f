/*
 * Two-way binds a profile form to an EditProfileViewModel. A rebind copies first name, last name,
 * email and the three password values into their EditTexts and points the submit button at the
 * model's onViewAttached. Text watchers push each edit back through the matching setter. Bit 0x1
 * or 0x2 refreshes the texts and the click listener, while only 0x2, set by invalidateAll,
 * attaches the watchers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.ixratix.mit.BR;
import com.ixratix.mit.R;

import accountsettings.EditProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FormBinding extends AbstractFormBinding {

    // listeners
    public ClickHandler clickHandler;
    // Inverse Binding Event Handlers
    public InverseBindingListener confirmPasswordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordInputValue = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // The model is read through the outer instance on each edit, so a model set later
            // receives later edits without new watchers.
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setConfirmPassword(confirmPasswordInputValue);
            }
        }
    };
    public InverseBindingListener oldPasswordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldPasswordInputValue = TextViewBindingAdapter.getTextString(oldPasswordInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setOldPassword(oldPasswordInputValue);
            }
        }
    };
    public InverseBindingListener emailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputValue = TextViewBindingAdapter.getTextString(emailInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(emailInputValue);
            }
        }
    };
    public InverseBindingListener firstNameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameInputValue = TextViewBindingAdapter.getTextString(firstNameInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFirstName(firstNameInputValue);
            }
        }
    };
    public InverseBindingListener lastNameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameInputValue = TextViewBindingAdapter.getTextString(lastNameInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setLastName(lastNameInputValue);
            }
        }
    };
    public InverseBindingListener newPasswordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPasswordInputValue = TextViewBindingAdapter.getTextString(newPasswordInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNewPassword(newPasswordInputValue);
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    public FormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, all located by binding tags; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from field order: confirm password is index 6, old password 4,
        // email 3, first name 1, last name 2, new password 5.
        super(bindingComponent, root, 0, (Button) bindings[7], (EditText) bindings[6], (EditText) bindings[4], (EditText) bindings[3], (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[5], (RelativeLayout) bindings[8], (ScrollView) bindings[0]);
        this.submitButton.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.container.setTag(null);
        this.scrollContainer.setTag(null);
        // Stores this binding on the root view under the data binding tag.
        root.setTag(R.id.dataBinding, this);
        // Starts with the full-rebind bit, so the first pass sets the texts and then attaches all
        // six watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including one raised by setViewModel during a pass, means another
        // executeBindings is due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; other ids return false, and a value of another type fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set while the pass runs is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelLastName = null;
        ClickHandler clickHandler = null;
        String viewModelConfirmPassword = null;
        String viewModelEmail = null;
        String viewModelFirstName = null;
        String viewModelNewPassword = null;
        String viewModelOldPassword = null;
        EditProfileViewModel viewModel = this.viewModel;
        // When the model is null, every local stays null, so the inputs are cleared and the submit
        // listener is removed.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            viewModelLastName = viewModel.getLastName();
            viewModelFirstName = viewModel.getFirstName();
            viewModelEmail = viewModel.getEmail();
            viewModelNewPassword = viewModel.getNewPassword();
            // reuse the click handler and point it at the current view model
            clickHandler = this.clickHandler;
            if (this.clickHandler == null) {
                clickHandler = new ClickHandler();
                this.clickHandler = clickHandler;
            }
            clickHandler.viewModel = viewModel;
            viewModelConfirmPassword = viewModel.getConfirmPassword();
            viewModelOldPassword = viewModel.getOldPassword();

        }
        // Example: after setViewModel alone the snapshot is 0x1, so this block runs but the
        // watcher block below does not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
            // setText leaves a field alone when its text already matches, which stops an update
            // that came from a watcher from being written back into the view.
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelOldPassword);
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstName);
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastName);
            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPassword);
        }
        // two-way binding watchers are attached only once
        if ((dirtyFlags & 0x2L) != 0) {
            // These run after the texts are set, so on the first pass the setText calls do not
            // reach the model through the watchers.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordInputListener);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, oldPasswordInputListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameInputListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordInputListener);
        }
    }

    /**
     * Created on the first rebind with a model and kept in clickHandler afterwards; each later
     * rebind retargets it. It is attached only while a model is present.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        public EditProfileViewModel viewModel;

        public void onClick(android.view.View arg0) {
            viewModel.onViewAttached(arg0);
        }
    }
}
