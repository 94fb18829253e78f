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

/**
 * Two-way binding between six text fields and EditProfileViewModel, plus a submit click handler.
 */
public class FormBinding extends AbstractFormBinding {

    // listeners
    public ClickHandler clickHandler;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstInputUpdateValue = TextViewBindingAdapter.getTextString(firstInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setConfirmPassword(firstInputUpdateValue);
            }
        }
    };
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondInputUpdateValue = TextViewBindingAdapter.getTextString(secondInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setOldPassword(secondInputUpdateValue);
            }
        }
    };
    public InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String thirdInputUpdateValue = TextViewBindingAdapter.getTextString(thirdInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setEmail(thirdInputUpdateValue);
            }
        }
    };
    public InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fourthInputUpdateValue = TextViewBindingAdapter.getTextString(fourthInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setPhone(fourthInputUpdateValue);
            }
        }
    };
    public InverseBindingListener fifthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fifthInputUpdateValue = TextViewBindingAdapter.getTextString(fifthInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setMobile(fifthInputUpdateValue);
            }
        }
    };
    public InverseBindingListener sixthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String sixthInputUpdateValue = TextViewBindingAdapter.getTextString(sixthInput);
            EditProfileViewModel viewModel = FormBinding.this.viewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setNewPassword(sixthInputUpdateValue);
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind pending
    public long dirtyFlags = -1;

    public FormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from field order: first is index 6, second 4, third 3, fourth 1,
        // fifth 2, sixth 5.
        super(bindingComponent, root, 0, (Button) bindings[7], (EditText) bindings[6], (EditText) bindings[4], (EditText) bindings[3], (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[5], (RelativeLayout) bindings[8], (ScrollView) bindings[0]);
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthInput.setTag(null);
        this.container.setTag(null);
        this.scrollContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelMobile = null;
        ClickHandler clickHandler = null;
        String viewModelConfirmPassword = null;
        String viewModelEmail = null;
        String viewModelPhone = null;
        String viewModelNewPassword = null;
        String viewModelOldPassword = null;
        EditProfileViewModel viewModel = this.viewModel;
        // All getters are read only when a view model is present; otherwise every field is set to
        // null text and the button loses its listener.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            viewModelMobile = viewModel.getMobile();
            viewModelPhone = viewModel.getPhone();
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
        // Runs on either a full rebind or a view model change, so replacing the view model
        // refreshes every field.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.secondInput, viewModelOldPassword);
            TextViewBindingAdapter.setText(this.thirdInput, viewModelEmail);
            TextViewBindingAdapter.setText(this.fourthInput, viewModelPhone);
            TextViewBindingAdapter.setText(this.fifthInput, viewModelMobile);
            TextViewBindingAdapter.setText(this.sixthInput, viewModelNewPassword);
        }
        // two-way binding watchers are attached only once
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdInputListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, fourthInputListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, null, fifthInputListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, null, null, sixthInputListener);
        }
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        public EditProfileViewModel viewModel;

        public void onClick(android.view.View arg0) {
            // Throws if viewModel is null; only installed after a non-null view model is assigned.
            viewModel.onViewAttached(arg0);
        }
    }
}
