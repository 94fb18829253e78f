package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.SignUpViewModel;

/**
 * Base for the profile form. Fields are assigned from the arguments by position, and several do
 * not match their argument names.
 */
public abstract class EditProfileBaseBinding extends ViewDataBinding {


    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatEditText passwordEditText;
    @NonNull
    public final AppCompatEditText confirmPasswordEditText;
    @NonNull
    public final EditText firstNameEditText;
    @NonNull
    public final EditText lastNameEditText;
    @NonNull
    public final AppCompatEditText emailEditText;
    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final EditText birthDateEditText;
    @NonNull
    public final EditText cityEditText;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public final TextView footerText;
    @Nullable
    public SignUpViewModel viewModel;

    public EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button buttonSave,
                                  TextView textViewEmail,
                                  AppCompatEditText editTextAddress, AppCompatEditText editTextConfirmPassword,
                                  EditText editTextFirstname, EditText editTextLastname,
                                  AppCompatEditText editTextPassword, EditText editTextPhone,
                                  EditText editTextBirthday, EditText editTextAreaOfSpecialize,
                                  LinearLayout llFormWrap, ScrollView scrollView,
                                  Toolbar toolbar, TextView textView, TextView textViewFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = buttonSave;
        this.titleText = textViewEmail;
        // passwordEditText takes editTextAddress, and emailEditText below takes editTextPassword,
        // as passed.
        this.passwordEditText = editTextAddress;
        this.confirmPasswordEditText = editTextConfirmPassword;
        this.firstNameEditText = editTextFirstname;
        this.lastNameEditText = editTextLastname;
        this.emailEditText = editTextPassword;
        this.phoneEditText = editTextPhone;
        this.birthDateEditText = editTextBirthday;
        this.cityEditText = editTextAreaOfSpecialize;
        this.formLayout = llFormWrap;
        this.subtitleText = textView;
        // footerText may be null, matching its annotation.
        this.footerText = textViewFooter;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

}
