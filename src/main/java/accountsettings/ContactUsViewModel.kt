/*
 * Validates the contact form and posts it through SettingsRepository when the send button is
 * handled. Field errors go out through notifyItemChanged, and success goes out through
 * notifyDataChanged. Progress and failures call listener directly, so the fragment must assign it
 * before any send, as it does in onCreateView.
 */
package accountsettings

import android.util.Patterns
import android.view.View
import app.auth.FieldValidator
import app.auth.UserRepository
import app.presenter.ListenerViewModel
import app.util.ViewUtils
import com.ixratix.mit.R

class ContactUsViewModel (
    private val settingsRepository:SettingsRepository,
    authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository){
    /**
     * These fields are read only at the moment btn_send is handled: first by the validators, then
     * by sendMessage.
     */
    var name: String = ""
    var email: String = ""
    var message: String = ""

    /**
     * Only btn_send is handled; any other view id does nothing.
     */
    override fun onViewAttached(view: View) {

        when(view.id){
            R.id.btn_send -> {
                // checks stop at the first invalid field
                val  allOK = validateName(name) &&
                    validateEmail(email) &&
                    validateMessage(message)
                if (allOK)
                    sendMessage()
            }
        }
    }

    private fun validateName(name: String): Boolean {
        return if (FieldValidator.validate(name) == 0) {
            notifyItemChanged(101)
            false
        } else {
            true
        }
    }

    /**
     * The check has two stages. If FieldValidator returns 0, code 102 is sent. Otherwise the
     * trimmed text must match Patterns.EMAIL_ADDRESS. For example, "a@b" has no dot after the @,
     * so it fails with 103. Only the check trims; sendMessage submits email as stored.
     */
    private fun validateEmail(email: String): Boolean {
        return if (FieldValidator.validate(email) == 0
        ) {
            notifyItemChanged(102)
            false
        } else {
            val trimmedEmail = email.trim()

            if (trimmedEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                notifyItemChanged(103)
                false
            } else {
                true
            }
        }
    }

    private fun validateMessage(message: String): Boolean {
        return if (FieldValidator.validate(message) == 0) {
            notifyItemChanged(104)
            false
        } else {
            true
        }

    }


    /**
     * onItemRemoved(201) comes after the try/catch, so the overlay is hidden on success, on an
     * error status and on an exception alike.
     */
    private fun sendMessage() {


        ViewUtils.launchIn{
            // 201 toggles the progress overlay
            listener.onItemSelected(201)
            try {
                val apiResult = settingsRepository.submitContactUs(email,name,message)
                // Success needs both isSuccessful and a status of exactly 1. Any other status shows the
                // generic error 3.
                if (apiResult.isSuccessful && apiResult.body()!! == 1) {
                    notifyDataChanged(key = 4)
                } else {
                    listener.onItemChanged(3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onItemChanged(1)
            }
            listener.onItemRemoved(201)

        }
    }


}
