/*
 * Holds the subscription form: an e-mail and four news-type flags, annotated @JvmField so they are
 * plain public fields. On btn_subscribe it checks the e-mail first and then the flags, and only
 * then sends the trimmed e-mail and the flags to SettingsRepository. Server status codes are
 * mapped to listener codes, and success goes out through notifyDataChanged.
 */
package accountsettings

import android.util.Patterns
import android.view.View
import app.auth.FieldValidator
import app.auth.UserRepository
import app.presenter.ListenerViewModel
import app.util.ViewUtils
import com.ixratix.mit.R

class MailNewsViewModel (private val settingsRepository:SettingsRepository,
                         authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository){

    @JvmField

    var email = ""
    /**
     * Because aiNews starts out true, an untouched form passes validateCheckbox.
     */
    @JvmField
    var aiNews: Boolean  =true
    @JvmField
    var covidNews  : Boolean = false
    @JvmField
    var weeklyNews  : Boolean  = false
    @JvmField
    var digitalFeedNews  : Boolean = false

    override fun onViewAttached(view: View) {
        when(view.id){
            R.id.btn_subscribe -> {
                // checks stop at the first failing rule
                val  allOK = validateEmail(email) &&
                    validateCheckbox(aiNews, covidNews, weeklyNews, digitalFeedNews)
                if (allOK)
                    subscribeToNews()
            }
        }
    }

    /**
     * This follows the same two stages as the contact form's e-mail check, but reports 101 or 102.
     * For example, "a@b" fails the pattern and gives 102.
     */
    private fun validateEmail(etxtEmail: String): Boolean {

        return if (FieldValidator.validate(etxtEmail) == 0) {
            notifyItemChanged(101)
            false
        } else {
            val email = etxtEmail.trim()

            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                notifyItemChanged(102)
                false
            } else {
                true
            }
        }
    }

    /**
     * Any one of the news types is enough; with none picked it fails with 103.
     */
    private fun validateCheckbox(vararg newsTypes: Boolean): Boolean {

        // For example, with (false, false, false, false) none is true, so 103 is sent. A single
        // true flag is enough to pass.
        return if (newsTypes.none { it }) {
            notifyItemChanged(103)
            false
        } else {
            true
        }
    }

    /**
     * No progress codes are sent here. The e-mail is trimmed before the request, matching what
     * validation checked. A reply that is not successful gives 3, an exception gives 1, and a body
     * outside 0 to 4 (including null) triggers no callback.
     */
    private fun subscribeToNews() {

        ViewUtils.launchIn {
            try
            {
                val apiResult = settingsRepository.updateNewsletterSubscription (email.trim(), aiNews, covidNews, weeklyNews, digitalFeedNews)
                if (apiResult.isSuccessful)
                {
                    // server status: 0 invalid e-mail, 1 no news type, 2 already subscribed, 3 failure, 4 success
                    when(apiResult.body()){
                        0 -> listener.onItemChanged(102)
                        1 -> listener.onItemChanged(103)
                        2 -> listener.onItemChanged(104)
                        3 -> listener.onItemChanged(3)
                        // The success key 101 has the same number as the e-mail error code. It
                        // does not clash because it arrives through onDataChanged, not
                        // onItemChanged.
                        4 -> notifyDataChanged(key = 101)
                    }
                }
                else
                {
                    listener.onItemChanged(3)
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                listener.onItemChanged(1)
            }

        }
    }
}
