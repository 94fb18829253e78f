/*
 * Holds typed references to a form's save button, title, name, email, password, birth date,
 * specialization and study inputs, the wrapping layout and two texts, and declares how a
 * SignUpViewModel is handed to a concrete binding. It does no binding work itself. Subclasses
 * locate the views, pass them to this constructor and implement setViewModel.
 */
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
 * Base for the sign-up form. Fields are assigned from the arguments by position.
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
    public final EditText birthDateEditText;
    @NonNull
    public final EditText specializationEditText;
    @NonNull
    public final EditText studyEditText;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final TextView useConditionsText;
    @Nullable
    public final TextView privacyPolicyText;
    /**
     * No code in this class assigns it, so it stays null until a subclass stores a model.
     */
    @Nullable
    public SignUpViewModel viewModel;

    /**
     * Of the fifteen view arguments, scrollView and toolbar are accepted but kept in no field; the
     * other thirteen each go to one final field.
     */
    public EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button buttonSave,
                                  TextView textViewTitle,
                                  AppCompatEditText editTextPassword, AppCompatEditText editTextConfirmPassword,
                                  EditText editTextFirstname, EditText editTextLastname,
                                  AppCompatEditText editTextEmail, EditText editTextBirthDate,
                                  EditText editTextSpecialization, EditText editTextStudy,
                                  LinearLayout llFormWrap, ScrollView scrollView,
                                  Toolbar toolbar, TextView textViewUseConditions, TextView textViewPrivacyPolicy) {
        // The base constructor runs first, taking the number of observable fields the subclass
        // will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = buttonSave;
        this.titleText = textViewTitle;
        this.passwordEditText = editTextPassword;
        this.confirmPasswordEditText = editTextConfirmPassword;
        this.firstNameEditText = editTextFirstname;
        this.lastNameEditText = editTextLastname;
        this.emailEditText = editTextEmail;
        this.birthDateEditText = editTextBirthDate;
        this.specializationEditText = editTextSpecialization;
        this.studyEditText = editTextStudy;
        this.formLayout = llFormWrap;
        this.useConditionsText = textViewUseConditions;
        // privacyPolicyText may be null, matching its annotation.
        this.privacyPolicyText = textViewPrivacyPolicy;
    }

    /**
     * Implementations must accept null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

}
