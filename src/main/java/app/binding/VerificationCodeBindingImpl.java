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

  public VerificationClickListener mViewModelOnSubmitClickedAndroidViewViewViewModel;

  // Writes the edited text back into viewModel.confirmPassword
  public InverseBindingListener firstInputEditTextandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              firstInputEditText);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.confirmPassword = text;
          }
        }
      };

  // Writes the edited text back into viewModel.newPassword
  public InverseBindingListener secondInputEditTextandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              secondInputEditText);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.newPassword = text;
          }
        }
      };

  // Writes the edited text back into viewModel.oldPassword
  public InverseBindingListener thirdInputEditTextandroidTextAttrChanged =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
              thirdInputEditText);
          ChangePasswordViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.oldPassword = text;
          }
        }
      };

  public VerificationCodeBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, viewIdMap));
  }

  private VerificationCodeBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // Slot order reverses the field names: bindings[3] is first, bindings[1] is third.
    super(_bindingComponent, _root, 0, (Button) bindings[4], (EditText) bindings[3],
        (EditText) bindings[2], (EditText) bindings[1], (LinearLayout) bindings[5],
        (Toolbar) bindings[6], (TextView) bindings[7]);
    submitButton.setTag(null);
    firstInputEditText.setTag(null);
    secondInputEditText.setTag(null);
    thirdInputEditText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.formLayout.setTag(null);
    setRootTag(_root);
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
    if (1 == variableId) {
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
    notifyPropertyChanged(1);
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
    String viewModelOldPassword = null;
    ChangePasswordViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelOnClickListenerAndroidViewViewModel = null;
    // With no view model all three fields are cleared to null and the button loses its click
    // listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel::onSubmitClicked
        viewModelOnClickListenerAndroidViewViewModel =
            (mViewModelOnSubmitClickedAndroidViewViewViewModel == null ?
            (mViewModelOnSubmitClickedAndroidViewViewViewModel =
            new VerificationClickListener()) :
            mViewModelOnSubmitClickedAndroidViewViewViewModel).setValue(viewModel);
        // read viewModel.confirmPassword
        viewModelConfirmPassword = viewModel.confirmPassword;
        // read viewModel.newPassword
        viewModelNewPassword = viewModel.newPassword;
        // read viewModel.oldPassword
        viewModelOldPassword = viewModel.oldPassword;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.submitButton.setOnClickListener(viewModelOnClickListenerAndroidViewViewModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInputEditText,
          viewModelConfirmPassword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInputEditText,
          viewModelNewPassword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInputEditText,
          viewModelOldPassword);
    }
    // Watchers are attached only on the initial bind, so each field gets exactly one.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInputEditText,
          null, null, null, firstInputEditTextandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInputEditText,
          null, null, null, secondInputEditTextandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInputEditText,
          null, null, null, thirdInputEditTextandroidTextAttrChanged);
    }
  }

  public static class VerificationClickListener implements android.view.View.OnClickListener {
    public ChangePasswordViewModel value;

    public VerificationClickListener setValue(ChangePasswordViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onViewAttached(arg0);
    }
  }
}
