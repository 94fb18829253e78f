package app.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.auth.SignUpViewModel;
import com.ixratix.mit.R;

/**
 * Binds the edit-profile form two-way to a SignUpViewModel's text fields; a single click handler
 * serves all the buttons and the phone field.
 */
public class EditProfileBinding extends EditProfileBaseBinding {

    /**
     * Slots 14 and 15 are the toolbar and the scroll view; they are bound only so the superclass
     * can hold them.
     */
    public static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.toolbar, 14);
        sViewIdMap.put(R.id.scroll_view, 15);
    }
    // variables
    public app.binding.EditProfileBinding.ClickHandler clickHandler;
    /**
     * The listener names do not match the fields they write; each one copies the field named in
     * its comment. This one copies phoneEditText into viewModel.phone.
     */
    public InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String viewModelPhone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            // Text typed before any view model is set is not stored anywhere.
            if (viewModel1) {
                viewModel.phone = viewModelPhone;
            }
        }
    };
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword
            String viewModelConfirmPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.confirmPassword = viewModelConfirmPassword;
            }
        }
    };
    public InverseBindingListener phoneInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String viewModelEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.email = viewModelEmail;
            }
        }
    };
    public InverseBindingListener addressInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            String viewModelFirstName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.firstName = viewModelFirstName;
            }
        }
    };
    public InverseBindingListener cityInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            String viewModelLastName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.lastName = viewModelLastName;
            }
        }
    };
    public InverseBindingListener countryInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String viewModelPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.password = viewModelPassword;
            }
        }
    };
    public InverseBindingListener zipInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nationalId
            String viewModelNationalId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthDateEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.nationalId = viewModelNationalId;
            }
        }
    };
    public InverseBindingListener stateInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city
            String viewModelCity = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.city = viewModelCity;
            }
        }
    };
    public InverseBindingListener notesInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nationality
            String viewModelNationality = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nationalityEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.nationality = viewModelNationality;
            }
        }
    };
    /**
     * Starts with every bit set so the first pass applies all values and attaches the inverse
     * listeners.
     */
    public long mDirtyFlags = -1L;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array: slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIdMap));
    }

    /** The work field, which the base binding has no slot for. */
    public final android.widget.EditText nationalityEditText;

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields: the view model's fields are plain values, so the form
        // is refreshed only by setViewModel or a full rebind.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ScrollView) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
        );
        this.saveButton.setTag(null);
        this.phoneEditText.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.birthDateEditText.setTag(null);
        this.cityEditText.setTag(null);
                ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.birthDateEditText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.nationalityEditText = root.findViewById(R.id.et_work);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full rebind, the only case in which the text watchers are attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelNationalId = null;
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelNationality = null;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelLastName = null;
        app.binding.EditProfileBinding.ClickHandler androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler = null;

        SignUpViewModel viewModel = EditProfileBinding.this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model, the handler and all field values stay null, so the buttons
                // lose their listener and the text fields are given null.
                if(viewModel != null) {
                    // click handler bound to viewModel
                    androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler = (clickHandler == null) ? (clickHandler = new app.binding.EditProfileBinding.ClickHandler()) : clickHandler;
                    androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler.viewModel = viewModel;
                }

                if(viewModel != null) {
                    viewModelConfirmPassword = viewModel.confirmPassword;
                    viewModelLastName = viewModel.lastName;
                    viewModelPhone = viewModel.phone;
                    viewModelFirstName = viewModel.firstName;
                    viewModelCity = viewModel.city;
                    viewModelEmail = viewModel.email;
                    viewModelNationality = viewModel.nationality;
                    viewModelNationalId = viewModel.nationalId;
                    viewModelPassword = viewModel.password;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButton.setOnClickListener(androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler);
            // The phone field uses a click listener, so a tap goes to the view model just like the
            // buttons.
            this.phoneEditText.setOnClickListener(androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelConfirmPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, viewModelFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, viewModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateEditText, viewModelNationalId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, viewModelCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationalityEditText, viewModelNationality);
            this.subtitleText.setOnClickListener(androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler);
            this.footerText.setOnClickListener(androidxDatabindingViewDataBindingNullCastViewModelAndroidxDatabindingViewDataBindingNullCastClickHandler);
        }
        // Watchers are attached only on a full rebind; they read viewModel when they run, so
        // replacing the view model does not need new ones.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null
                , null
                , null
                , nameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, null
                , null
                , null
                , emailInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, null
                , null
                , null
                , phoneInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, null
                , null
                , null
                , addressInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, null
                , null
                , null
                , cityInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null
                , null
                , null
                , countryInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthDateEditText, null
                , null
                , null
                , zipInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, null
                , null
                , null
                , stateInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nationalityEditText, null
                , null
                , null
                , notesInverseListener);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public SignUpViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0){
            this.viewModel.onViewAttached(arg0);
        }
    }
    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        // notifyPropertyChanged(1) tells observers that the viewModel property changed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
        return false;
    }
}
