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
 * Base for the sign-in form; keeps the buttons, inputs, logo and texts, but not the password
 * layout or toolbar.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button guestButton;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    public SignInViewModel viewModel;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           Button loginButton, Button guestButton,
                           TextInputEditText emailEditText, EditText editTextPhone, LinearLayout llButtonWrap,
                           TextInputLayout passwordLayout, Toolbar toolbar,
                           ImageView logoImage, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.guestButton = guestButton;
        this.emailEditText = emailEditText;
        this.phoneEditText = editTextPhone;
        this.actionsLayout = llButtonWrap;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses decide whether setting the view model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

}
