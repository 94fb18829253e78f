/*
 * Checks the change-password form when onViewAttached gets the btn_agree view. Only the first
 * failing check reports its code (101 to 104) through the listener. changePasswordWork is launched
 * on the main dispatcher only if every check passes. The four fields hold the form input that
 * changePasswordWork reads.
 */
package app.auth

import android.view.View
import app.presenter.ListenerViewModel
import com.ixratix.mit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordViewModel(authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository) {


    @JvmField
    var confirmCode = ""
    @JvmField
    var newPassword = ""
    @JvmField
    var confirmPassword = ""
    @JvmField
    var email = ""

    override fun onViewAttached(view: View) {
        if (view.id == R.id.btn_agree) {
            var isValid = true
            if (FieldValidator.validate(confirmCode) == 0) {
                isValid = false
                listener.onItemChanged(101)
            } else if (FieldValidator.validate(newPassword) == 0) {
                isValid = false
                listener.onItemChanged(102)
            } else if (newPassword.trim().contains(' ')) {
                isValid = false
                listener.onItemChanged(103)
            } else if (confirmPassword != newPassword) {
                isValid = false
                listener.onItemChanged(104)
            }

            if (isValid) {
                CoroutineScope(Dispatchers.Main).launch { changePasswordWork() }
            }
        }
    }

}
