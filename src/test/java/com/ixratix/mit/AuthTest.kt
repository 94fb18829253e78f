/*
 * Runs the sign-in, sign-up, forgot-password and change-password screens against the test server.
 * It checks the errors the views show and what ends up stored: the signed-in user in
 * UserRepository and the accounts on the server. Accounts are seeded through api.signUp, so each
 * test starts from a known user.
 */
package com.ixratix.mit

import android.content.Intent
import android.widget.EditText
import app.auth.UserRepository
import com.google.android.material.textfield.TextInputLayout
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.auth.ChangePasswordActivity
import com.ixratix.mit.ui.auth.ForgotPasswordActivity
import com.ixratix.mit.ui.auth.SignInActivity
import com.ixratix.mit.ui.auth.SignUpActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J11–J13: sign in, sign up, forgot and change password. */
@RunWith(RobolectricTestRunner::class)
class AuthTest : ServerTest() {

    /**
     * Resolved from the app's Kodein graph on each read.
     */
    private val users get() = app.kodein.direct.instance<UserRepository>()

    /**
     * Opens a fresh sign-in screen on each call, so errors from an earlier attempt do not carry
     * over. It then fills both fields and taps sign in.
     */
    private fun signIn(email: String, password: String): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.et_username).setText(email)
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        settle()
        return activity
    }

    @Test
    fun signInChecksFieldsAndPassword() {
        runBlocking { api.signUp("omar@example.com", "secret1", "Omar", "Saleh", "", "", "", "") }
        val empty = signIn("", "")
        // Empty fields must put the required-field error on the username box itself.
        assertEquals(empty.getString(R.string.required_field), empty.findViewById<EditText>(R.id.et_username).error)

        val wrong = signIn("omar@example.com", "nope")
        // A wrong password puts its error on the TextInputLayout, not on the EditText, and stores
        // no user.
        assertEquals(wrong.getString(R.string.wrong_password), wrong.findViewById<TextInputLayout>(R.id.til_password).error)
        assertNull(users.getUser())

        val right = signIn("omar@example.com", "secret1")
        assertEquals("omar@example.com", users.getUser()!!.email)
        assertEquals(MainActivity::class.java.name, shadowOf(right).nextStartedActivity.component!!.className)
    }

    @Test
    fun signUpLandsSignedIn() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        settle()
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        type(R.id.et_first_name, "Sara")
        type(R.id.et_last_name, "Nasser")
        type(R.id.et_email, "sara@example.com")
        type(R.id.et_password, "secret1")
        type(R.id.et_confirm_password, "secret1")
        type(R.id.et_work, "doctor")
        type(R.id.et_study, "medicine")
        type(R.id.et_spec, "health")
        activity.findViewById<android.view.View>(R.id.btn_create_account).performClick()
        settle()
        // Sign-up must leave the user signed in locally with loginState 2. The server must report
        // the same state when that account logs in.
        assertEquals(2, users.getUser()!!.loginState)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, runBlocking { api.login("sara@example.com", "secret1").body()!!.loginState })
    }

    @Test
    fun codeChangesThePassword() {
        runBlocking { api.signUp("karim@example.com", "secret1", "Karim", "Aziz", "", "", "", "") }
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        settle()
        forgot.findViewById<EditText>(R.id.et_email).setText("karim@example.com")
        forgot.findViewById<android.view.View>(R.id.btn_send).performClick()
        settle()
        // Sending the email must lead on to ChangePasswordActivity. That intent is copied so the
        // new screen gets the same extras.
        val next = shadowOf(forgot).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)

        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(next)).setup().get()
        settle()
        // The code is taken from the test server's record for that address.
        change.findViewById<EditText>(R.id.et_code).setText(server.confirmCode("karim@example.com"))
        change.findViewById<EditText>(R.id.et_new_password).setText("secret2")
        change.findViewById<EditText>(R.id.et_confirm_password).setText("secret2")
        change.findViewById<android.view.View>(R.id.btn_agree).performClick()
        settle()
        // Logging in with the new password shows that the change reached the server.
        assertEquals(2, runBlocking { api.login("karim@example.com", "secret2").body()!!.loginState })
    }
}
