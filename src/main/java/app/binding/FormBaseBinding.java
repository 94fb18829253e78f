/*
 * Keeps typed references to a sign-in screen's two buttons, password and user name inputs,
 * progress layout, fingerprint image and two texts. It also declares how a SignInViewModel is
 * passed to a concrete binding, which does the actual binding work.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.SignInViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the sign-in form; keeps the buttons, inputs, fingerprint image and texts, but not
 * the password layout or toolbar.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button guestButton;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final EditText userNameEditText;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final ImageView fingerprintImage;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView signUpText;
    /**
     * Never assigned in this class; it stays null until a subclass stores a model.
     */
    @Nullable
    public SignInViewModel viewModel;

    /**
     * The user name input arrives as editTextUserName and is stored as userNameEditText; each
     * other kept view goes to the field of the same name.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           Button loginButton, Button guestButton,
                           TextInputEditText passwordEditText, EditText editTextUserName, LinearLayout progressLayout,
                           TextInputLayout passwordLayout, Toolbar toolbar,
                           ImageView fingerprintImage, TextView forgotPasswordText, TextView signUpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.guestButton = guestButton;
        this.passwordEditText = passwordEditText;
        this.userNameEditText = editTextUserName;
        this.progressLayout = progressLayout;
        this.fingerprintImage = fingerprintImage;
        this.forgotPasswordText = forgotPasswordText;
        this.signUpText = signUpText;
    }

    /**
     * Subclasses implement this, and null is permitted.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

}
