/*
 * Keeps the form's submit button, its three inputs and its layout as fields, and holds the
 * ChangePasswordViewModel; a subclass implements setViewModel to bind them.
 */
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
 * Binding for the password change form: the confirmation code, the new password and its
 * confirmation.
 */
public abstract class VerificationCodeBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText confirmPasswordInput;

  public final EditText newPasswordInput;

  public final EditText codeInput;

  public final LinearLayout formLayout;

  /**
   * No getter is declared here; the field is read directly and stays null until setViewModel runs.
   */
  public ChangePasswordViewModel mViewModel;

  /**
   * The toolbar and the prompt text view are received but not stored.
   */
  public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText confirmPasswordInput, EditText newPasswordInput,
      EditText codeInput, LinearLayout formLayout, Toolbar toolbar,
      TextView tvEnterVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.codeInput = codeInput;
    this.formLayout = formLayout;
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
