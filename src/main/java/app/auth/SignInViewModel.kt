/*
 * Drives the sign-in screen: onViewAttached routes taps by view id to skip, a fingerprint prompt,
 * the sign-up or forgot-password screens, or signIn. signIn checks the two fields, calls
 * repository.api.login on a Main-dispatcher coroutine, and either reports the outcome to the
 * listener as a numeric code or passes the returned user to notifyDataChanged. The fields start
 * out holding the stored user's credentials. A successful biometric check runs a SavedUserSignIn
 * for this view model on the UI thread.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.api.ApiService
import app.presenter.ListenerViewModel
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.auth.ForgotPasswordActivity
import com.ixratix.mit.ui.auth.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInViewModel(authenticationRepository: UserRepository) :
        ListenerViewModel(authenticationRepository) {


    lateinit var context: Context
    var email: String
    var password: String

    /**
     * Each field falls back to an empty string when no user is stored.
     */
    init {
        email = authenticationRepository.getUser()?.email ?: ""
        password = authenticationRepository.getUser()?.password ?: ""

        (authenticationRepository.getUser())
    }

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.btn_skip -> {
                notifyDataChanged()
            }

            R.id.touch_id -> {
                // The prompt's callbacks run on the main thread, so a tap starts no thread of its own.
                val executor = ContextCompat.getMainExecutor(view.context)
                // BiometricPrompt needs a FragmentActivity, so any other kind of context throws
                // ClassCastException here.
                val activity = view.context as FragmentActivity
                val callback = BiometricCallback(view, this)
                val title = view.context.getString(R.string.please_put_fingertip)
                val negativeText = view.context.getString(R.string.cancel)
                // The builder refuses an empty title or negative text.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setNegativeButtonText(negativeText)
                        .build()
                BiometricPrompt(activity, executor, callback).authenticate(promptInfo)
            }

            R.id.tv_have_account -> {
                view.context.startActivity(Intent(view.context, SignUpActivity::class.java))
            }

            R.id.tv_forgot_password -> {
                view.context.startActivity(Intent(view.context, ForgotPasswordActivity::class.java))
            }

            R.id.btn_sign_in -> signIn()
        }
    }

    /** Checks both fields, then signs in with them (progress shows during the call). */
    fun signIn() {
        var valid = true

        // Only the first failing check is reported, so an invalid email hides any problem with the
        // password; a validate result of 0 counts as a failure.
        if (FieldValidator.validate(email) == 0) {
            listener.onItemChanged(101)
            valid = false
        } else if (FieldValidator.validate(password) == 0) {
            listener.onItemChanged(102)
            valid = false
        }

        if (valid) {
            CoroutineScope(Dispatchers.Main).launch {
                notifyItemSelected(null)
                try {
                    // The email loses only its outer whitespace, while every space in the password
                    // is removed, so "pa ss " is sent as "pass".
                    val response = repository.api.login(email.trim(), password.replace(" ", ""))
                    if (response.isSuccessful) {
                        // A null body throws here, and the catch block reports it as code 1.
                        val user = response.body()!!
                        // State 1 is tested before the id, so it wins even when loggedInId is
                        // empty; any other state with a non-empty id reports nothing.
                        if (user.loginState == 1) {
                            listener.onItemChanged(105)
                        } else if (user.loggedInId.isNullOrEmpty()) {
                            listener.onItemChanged(106)
                        } else if (user.loginState == 2) {
                            user.isVerified = true
                            // The saved password is the space-stripped one that the server
                            // accepted.
                            user.password = password.replace(" ", "")
                            (repository).saveUser(user)
                            notifyDataChanged(user)
                        }
                    } else {
                        listener.onItemChanged(103)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onItemChanged(1)
                }

                // Runs after every path, exceptions included, and pairs with the
                // notifyItemSelected(null) above.
                notifyItemRemoved(null)
            }
        }
    }

    class BiometricCallback(
            private val view: View, private val viewModel: SignInViewModel
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {

            (view.context as BaseActivity).runOnUiThread(SavedUserSignIn(viewModel))
        }


    }


}
