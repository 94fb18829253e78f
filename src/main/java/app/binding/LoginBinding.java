/*
 * Binds a ForgotPasswordViewModel to an email field and a submit button that are inherited from
 * ResetPasswordBinding. Setting the model or invalidating marks dirtyFlags and requests a rebind.
 * executeBindings snapshots the bits, copies the model's email into the field and points the
 * button's click listener at the model. On a full rebind it also installs a text watcher that
 * writes edits back through setEmail.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.ForgotPasswordViewModel;

import com.ixratix.mit.R;

public class LoginBinding extends ResetPasswordBinding {

    /**
     * Only the toolbar is found by id, in slot 4; slots 0 to 3 are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 4);
    }
    /**
     * Created on the first pass with a model and reused afterwards.
     */
    public LoginClickListener clickHandler;
    // Writes text typed into the email field back to the view model.
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; with no model set, the edit is dropped rather than
            // stored.
            String viewModelEmail = TextViewBindingAdapter.getTextString(emailEditText);
            ForgotPasswordViewModel viewModel = LoginBinding.this.mViewModel;
            if ((viewModel != null) ) {
                viewModel.setEmail(viewModelEmail);
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind requested
    public long dirtyFlags = -1L;


    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    /**
     * The four views go to the ResetPasswordBinding constructor by position, and a slot of another
     * type throws ClassCastException.
     */
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (EditText) bindings[1],
                (LinearLayout) bindings[3],
                (Toolbar) bindings[4]);
        this.submitButton.setTag(null);
        this.emailEditText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.formLayout.setTag(null);
        // Lets this binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            this.dirtyFlags= 0;
        }
        String viewModelEmail = null;
        LoginClickListener viewModelOnClickAndroidViewView1 = null;
        ForgotPasswordViewModel viewModel = this.mViewModel;


        // Bit 0x1 means a new model and 0x2 a full rebind, so every step gated on this mask runs
        // after either one.
        long fieldsMask = 0x3L;

        if ((dirtyFlags & fieldsMask) != 0) {
            // With no model the email and the listener stay null, so the field is given null text
            // and the button loses its click handler.
            if (viewModel != null) {


                // read email
                viewModelEmail = viewModel.getEmail();
            }
        }
        if (( dirtyFlags &  fieldsMask) != 0) {
            if (viewModel != null) {

                viewModelOnClickAndroidViewView1 = this.clickHandler;
                if (viewModelOnClickAndroidViewView1 == null) {
                    viewModelOnClickAndroidViewView1 = new LoginClickListener();
                    this.clickHandler = viewModelOnClickAndroidViewView1;
                }
                viewModelOnClickAndroidViewView1.viewModel = viewModel;
            }
        }


        if ((dirtyFlags & fieldsMask) != 0) {
            this.submitButton.setOnClickListener(viewModelOnClickAndroidViewView1);
        }

        if ((dirtyFlags & fieldsMask) != 0) {
            // TextViewBindingAdapter.setText skips the write when the field's content already
            // matches, so rebinding the same email leaves the field untouched.
            TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
        }
        // Gated on 0x2 alone, so the watcher is installed once per invalidateAll and not on every
        // model change. Example: setViewModel leaves the flags at 0x1, which refreshes the text
        // and the listener but skips this.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, textListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 0x2 already passes fieldsMask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no child binding.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {

        // Written before the flag is set, so the next executeBindings reads this model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
        requestRebind();
    }


    /**
     * A reused listener whose model is reassigned on each pass that has a model.
     */
    public static class LoginClickListener implements View.OnClickListener {
        public ForgotPasswordViewModel viewModel;

        @Override
        public void onClick(View arg0) {

            // Hands the clicked view to the model's onViewAttached.
            viewModel.onViewAttached(arg0);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for BR.viewModel; a value of another type fails the cast.
        if (com.ixratix.mit.BR.viewModel == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
