package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.ChangePasswordViewModel;

/**
 * Binding for the password change form with three text fields; names are positional and their
 * mapping to view model fields is set in the implementation.
 */
public abstract class VerificationCodeBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText firstInputEditText;

  public final EditText secondInputEditText;

  public final EditText thirdInputEditText;

  public final LinearLayout formLayout;

  public ChangePasswordViewModel mViewModel;

  /**
   * Parameter order must match the slot casts in the implementing constructor.
   */
  public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText firstInputEditText, EditText secondInputEditText,
      EditText thirdInputEditText, LinearLayout formLayout, Toolbar toolbar,
      TextView tvEnterVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstInputEditText = firstInputEditText;
    this.secondInputEditText = secondInputEditText;
    this.thirdInputEditText = thirdInputEditText;
    this.formLayout = formLayout;
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
