/*
 * Declares the binding for the password reset request form. It keeps the submit button, the email
 * field and the form layout as fields, holds the ForgotPasswordViewModel, and leaves setViewModel
 * to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.ForgotPasswordViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText emailEditText;

  public final LinearLayout formLayout;

  public ForgotPasswordViewModel mViewModel;

  /**
   * The toolbar is received but not kept as a field.
   */
  public ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText emailEditText, LinearLayout formLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailEditText = emailEditText;
    this.formLayout = formLayout;
  }

  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ForgotPasswordViewModel viewModel);
}
