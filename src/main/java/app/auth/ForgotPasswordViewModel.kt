/*
 * Checks the email when onViewAttached gets the btn_send view. If the check passes, it launches
 * sendConfirmCodeWork on the main dispatcher. The listener gets 101 when FieldValidator.validate
 * returns 0, and 102 for a blank or malformed address.
 */
package app.auth

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import app.presenter.ListenerViewModel
import com.ixratix.mit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository) {

    var email = ""

    override fun onViewAttached(view: View) {
        if (view.id == R.id.btn_send) {
            var isValid = true
            if (FieldValidator.validate(email) == 0) {
                isValid = false
                listener.onItemChanged(101)
            } else {
                val emailStr = email.trim()
                // After trimming, the address must not be empty and must match Android's
                // Patterns.EMAIL_ADDRESS. For example, "  " trims to empty and gives 102.
                if (TextUtils.isEmpty(emailStr.trim()) || !Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
                    isValid = false
                    listener.onItemChanged(102)
                }
            }

            if (isValid) {
                CoroutineScope(Dispatchers.Main).launch { sendConfirmCodeWork() }
            }
        }
    }

}
