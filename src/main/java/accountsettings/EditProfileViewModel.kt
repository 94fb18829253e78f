/*
 * Backs the edit-profile form: it holds the name, email and password input, checks it when the
 * save button reaches onViewAttached, and reports the first problem as a numbered code through
 * notifyItemChanged. A valid form sends code 4 if the stored user has no loggedInId. Otherwise it
 * launches UpdateAccountSettingsCoroutine with this view model.
 */
package accountsettings

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import app.auth.FieldValidator
import app.auth.UserRepository
import app.presenter.ListenerViewModel
import app.util.ViewUtils
import com.ixratix.mit.R

class EditProfileViewModel(
    val settingsRepository:SettingsRepository,
    authenticationRepository: UserRepository
) : ListenerViewModel(authenticationRepository) {
    /**
     * The names and the email start from the stored user. These calls throw if no user is
     * stored.
     */
    var firstName = repository.getUser()!!.firstName
    var lastName = repository.getUser()!!.lastName
    var email = repository.getUser()!!.email

    var oldPassword = ""
    var newPassword = ""
    var confirmPassword = ""

    /**
     * Validation runs first, so an invalid form never reaches the login check or the coroutine.
     */
    override fun onViewAttached(view: View) {
        if (view.id == R.id.btn_save_changes) {
            if (validate()) {
                if (repository.getUser()?.loggedInId == null) {
                    notifyItemChanged(4)

                } else {
                    ViewUtils.launchIn(UpdateAccountSettingsCoroutine(this))
                }
            }
        }
    }

    // Reports the first failing field through its message code
    private fun validate(): Boolean {
        // The checks form one else-if chain, so each call sends at most one code, and later fields
        // wait until earlier ones pass; a result of 0 from FieldValidator.validate fails the
        // field.
        var valid = true
        if (FieldValidator.validate(firstName) == 0) {
            valid = false
            notifyItemChanged(104)
        } else if (FieldValidator.validate(lastName) == 0) {
            valid = false
            notifyItemChanged(105)
        } else if (FieldValidator.validate(email) == 0) {
            valid = false
            notifyItemChanged(107)
        } else if (firstName.isNotEmpty() && !ViewUtils.isValidInput(firstName)) {
            valid = false
            notifyItemChanged(101)
        } else if (lastName.isNotEmpty() && !ViewUtils.isValidInput(lastName)) {
            valid = false
            notifyItemChanged(102)
        } else if (email.isNotEmpty() && (TextUtils.isEmpty(email.trim()) || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())) {
            valid = false
            notifyItemChanged(103)
        } else if ((FieldValidator.validate(newPassword) > 0 || FieldValidator.validate(confirmPassword) > 0)
            && FieldValidator.validate(oldPassword) == 0) {
            valid = false
            notifyItemChanged(108)
        } else if (FieldValidator.validate(oldPassword) > 0) {
            // Trimming first means only inner spaces fail: " ab " passes, while "a b" gives 109.
            if (oldPassword.trim().contains(" ")) {
                valid = false
                notifyItemChanged(109)
            } else if (FieldValidator.validate(newPassword) == 0) {
                valid = false
                notifyItemChanged(110)
            } else if (newPassword.trim().contains(" ")) {
                valid = false
                notifyItemChanged(111)
            } else if (FieldValidator.validate(confirmPassword) == 0) {
                valid = false
                notifyItemChanged(112)
            } else if (confirmPassword.trim() != newPassword.trim()) {
                valid = false
                notifyItemChanged(113)
            }
        }
        return valid
    }
}
