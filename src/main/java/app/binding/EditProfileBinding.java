/*
 * Connects a sign-up form layout to a SignUpViewModel in both directions. executeBindings copies
 * the view model's nine text fields into the edit texts and routes taps from the save button, the
 * birth-date field and the two policy texts through one shared ClickHandler. Nine
 * InverseBindingListeners copy each edit text back into its field as the user types. mDirtyFlags
 * holds the shared state: setViewModel sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * takes and clears both under the same lock. The public constructor must map the views before any
 * binding pass runs.
 */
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
 * Binds the sign-up form two-way to a SignUpViewModel's text fields; a single click handler
 * serves all the buttons and the birth-date field.
 */
public class EditProfileBinding extends EditProfileBaseBinding {

    /**
     * Gives the views that carry no binding expression, the toolbar and the scroll view, slots 14
     * and 15 of the bindings array; mapBindings fills slots 0 to 13 from the layout's binding
     * tags.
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
     * Each listener copies its field into the view model field named in its comment.
     */
    public InverseBindingListener birthDateInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.birthDateText
            String viewModelBirthDateText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthDateEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            // With no view model the typed text is stored nowhere, and the next value pass with a
            // null model writes null text back into the field.
            if (viewModel1) {
                viewModel.birthDateText = viewModelBirthDateText;
            }
        }
    };
    public InverseBindingListener confirmPasswordInverseListener = new InverseBindingListener() {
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
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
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
    public InverseBindingListener firstNameInverseListener = new InverseBindingListener() {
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
    public InverseBindingListener lastNameInverseListener = new InverseBindingListener() {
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
    public InverseBindingListener passwordInverseListener = new InverseBindingListener() {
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
    public InverseBindingListener specializationInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.specialization
            String viewModelSpecialization = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(specializationEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.specialization = viewModelSpecialization;
            }
        }
    };
    public InverseBindingListener studyInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.study
            String viewModelStudy = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(studyEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.study = viewModelStudy;
            }
        }
    };
    public InverseBindingListener workInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.work
            String viewModelWork = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(workEditText);
            // viewModel
            SignUpViewModel viewModel = EditProfileBinding.this.viewModel;
            // viewModel != null
            boolean viewModel1 = (viewModel) != (null);
            if (viewModel1) {
                viewModel.work = viewModelWork;
            }
        }
    };
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll. Bit
     * 0x1 means the view model was replaced, and 0x2 means everything, text watchers included,
     * must be rebound.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a 16-slot array, indexed by binding tags and
     * sViewIdMap, which the private constructor then unpacks.
     */
    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIdMap));
    }

    /** The work field, which the base binding has no slot for. */
    public final android.widget.EditText workEditText;

    /**
     * Slots are passed in the base constructor's parameter order, not in index order, so each cast
     * must match the view type at that slot or the cast throws.
     */
    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tags on the mapped views now that they are held in fields.
        this.saveButton.setTag(null);
        this.birthDateEditText.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.specializationEditText.setTag(null);
        this.studyEditText.setTag(null);
                ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.specializationEditText.setTag(null);
        this.useConditionsText.setTag(null);
        this.privacyPolicyText.setTag(null);
        // The work field is looked up by id instead of being taken from the bindings array, so the
        // layout must contain et_work, because executeBindings uses this view on every value pass.
        this.workEditText = root.findViewById(R.id.et_work);
        // Stores this binding on the root so the data-binding library can find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; bit 0x2 makes it both fill the fields and attach the text
        // watchers.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x2 rather than adding to them; the lock is the same one used
     * by executeBindings and setViewModel.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still unconsumed, for example right after setViewModel
     * and before the scheduled rebind has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * The base was built with a local field count of 0, so nothing is observed; changing a view
     * model field does not update the form until setViewModel or invalidateAll is called.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together, so a setViewModel arriving during this pass
        // marks a new bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelBirthDateText = null;
        java.lang.String viewModelStudy = null;
        java.lang.String viewModelSpecialization = null;
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelWork = null;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelLastName = null;
        app.binding.EditProfileBinding.ClickHandler viewModelClickHandler = null;

        SignUpViewModel viewModel = EditProfileBinding.this.viewModel;

        // Either bit refreshes the values. After setViewModel the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so text and click listeners are rebound while the 0x2 watcher block below is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if(viewModel != null) {
                    // click handler bound to viewModel
                    viewModelClickHandler = (clickHandler == null) ? (clickHandler = new app.binding.EditProfileBinding.ClickHandler()) : clickHandler;
                    viewModelClickHandler.viewModel = viewModel;
                }

                // With a null view model all nine strings stay null, so the fields get null text
                // and the click listeners below are set to null.
                if(viewModel != null) {
                    viewModelConfirmPassword = viewModel.confirmPassword;
                    viewModelLastName = viewModel.lastName;
                    viewModelBirthDateText = viewModel.birthDateText;
                    viewModelFirstName = viewModel.firstName;
                    viewModelStudy = viewModel.study;
                    viewModelEmail = viewModel.email;
                    viewModelWork = viewModel.work;
                    viewModelSpecialization = viewModel.specialization;
                    viewModelPassword = viewModel.password;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButton.setOnClickListener(viewModelClickHandler);
            // The birth-date field uses a click listener, so a tap goes to the view model just like the
            // buttons.
            this.birthDateEditText.setOnClickListener(viewModelClickHandler);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps the cursor in place and avoids running the inverse listener again for the same
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateEditText, viewModelBirthDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelConfirmPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, viewModelFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, viewModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specializationEditText, viewModelSpecialization);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studyEditText, viewModelStudy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workEditText, viewModelWork);
            // Both policy texts share the one handler, and the tapped view is the only thing
            // onViewAttached receives to tell them apart.
            this.useConditionsText.setOnClickListener(viewModelClickHandler);
            this.privacyPolicyText.setOnClickListener(viewModelClickHandler);
        }
        // Watchers are attached only on a full rebind; they read viewModel when they run, so
        // replacing the view model does not need new ones.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthDateEditText, null
                , null
                , null
                , birthDateInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, null
                , null
                , null
                , confirmPasswordInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, null
                , null
                , null
                , emailInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, null
                , null
                , null
                , firstNameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, null
                , null
                , null
                , lastNameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null
                , null
                , null
                , passwordInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.specializationEditText, null
                , null
                , null
                , specializationInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.studyEditText, null
                , null
                , null
                , studyInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.workEditText, null
                , null
                , null
                , workInverseListener);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public SignUpViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0){
            // viewModel is non-null here, because executeBindings gives the handler to views only
            // when a view model exists and sets the field first.
            this.viewModel.onViewAttached(arg0);
        }
    }
    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        // notifyPropertyChanged tells observers that the viewModel property changed.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 refreshes the values and click listeners without attaching the text watchers
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }

    /**
     * Returns false for any id other than BR.viewModel, so the caller can tell that the variable
     * is not part of this layout; a value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
        return false;
    }
}
