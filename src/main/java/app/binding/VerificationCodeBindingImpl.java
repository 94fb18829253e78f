/*
 * Binds the password change form to ChangePasswordViewModel in both directions. On the first bind
 * and whenever the view model is set, executeBindings copies the three stored strings into their
 * inputs and attaches a click listener that calls onViewAttached. Only the first bind installs the
 * three text watchers. Each watcher writes its input's text into the matching plain field of the
 * current view model, so edits reach the model but never trigger a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixratix.mit.R;

import app.auth.ChangePasswordViewModel;

public class VerificationCodeBindingImpl extends VerificationCodeBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Kept across passes; setValue points it at the current view model, so a new model reuses the
   * same instance.
   */
  public VerificationClickListener submitClickListener;

  // Writes the edited text back into viewModel.confirmPassword
  public InverseBindingListener confirmPasswordInputandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          // Reads the text as a String on each edit; if no view model is set yet, the edit stays
          // only in the view.
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              confirmPasswordInput);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.confirmPassword = text;
          }
        }
      };

  // Writes the edited text back into viewModel.newPassword
  public InverseBindingListener newPasswordInputandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              newPasswordInput);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            // Stored without marking anything dirty, so the value is not written back into the
            // input.
            viewModel.newPassword = text;
          }
        }
      };

  // Writes the edited text back into viewModel.confirmCode
  public InverseBindingListener codeInputandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              codeInput);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            // The code input maps to the view model field confirmCode.
            viewModel.confirmCode = text;
          }
        }
      };

  public VerificationCodeBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, viewIdMap));
  }

  private VerificationCodeBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // Slots 3, 2 and 1 are the confirmation, the new password and the code.
    super(_bindingComponent, _root, 0, (Button) bindings[4], (EditText) bindings[3],
        (EditText) bindings[2], (EditText) bindings[1], (LinearLayout) bindings[5],
        (Toolbar) bindings[6], (TextView) bindings[7]);
    submitButton.setTag(null);
    confirmPasswordInput.setTag(null);
    newPasswordInput.setTag(null);
    codeInput.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // The form layout, slot 5, is cleared through the field kept by the base class.
    this.formLayout.setTag(null);
    setRootTag(_root);
    // Schedules the first pass with only the initial bit set, which installs the watchers even
    // before a view model is set.
    invalidateAll();
  }

  static {
    viewIdMap.put(R.id.toolbar, 6);
    viewIdMap.put(R.id.tv_enter_verification_code, 7);
  }

  // 0x1: view model changed, 0x2: initial bind
  public long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.ixratix.mit.BR.viewModel == variableId) {
      setViewModel((ChangePasswordViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ChangePasswordViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(com.ixratix.mit.BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelConfirmPassword = null;
    String viewModelNewPassword = null;
    String viewModelConfirmCode = null;
    ChangePasswordViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelClickListener = null;
    // Example: setViewModel sets 0x1, so this block reads the three strings and the listener. The
    // 0x2 block below is skipped, and the watchers already in place keep serving the new model.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel::onViewAttached
        viewModelClickListener =
            (submitClickListener == null ?
            (submitClickListener =
            new VerificationClickListener()) :
            submitClickListener).setValue(viewModel);
        // read viewModel.confirmPassword
        viewModelConfirmPassword = viewModel.confirmPassword;
        // read viewModel.newPassword
        viewModelNewPassword = viewModel.newPassword;
        // read viewModel.confirmCode
        viewModelConfirmCode = viewModel.confirmCode;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null view model the listener is null, which removes the click handler, and the
      // three inputs are given null text.
      this.submitButton.setOnClickListener(viewModelClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput,
          viewModelConfirmPassword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput,
          viewModelNewPassword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput,
          viewModelConfirmCode);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Added only on the initial bind; each watcher reads mViewModel when its text changes, so it
      // needs no update when the model is replaced.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput,
          null, null, null, confirmPasswordInputandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput,
          null, null, null, newPasswordInputandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput,
          null, null, null, codeInputandroidTextAttrChanged);
    }
  }

  public static class VerificationClickListener implements android.view.View.OnClickListener {
    public ChangePasswordViewModel value;

    public VerificationClickListener setValue(ChangePasswordViewModel value) {
      this.value = value;
      // A null view model yields a null listener, leaving the button with no click handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to onViewAttached on the stored view model.
      this.value.onViewAttached(arg0);
    }
  }
}
