/*
 * A dialog callback that turns notifications off: it clears isVerified on the stored user and
 * saves it, stores IS_NOTIFIABLE as false and pushes the off state to the switch.
 */
package accountsettings

import android.content.Context
import app.helpers.MitPreferences
import com.afollestad.materialdialogs.MaterialDialog

class DisableNotificationsAction(private val viewModel: SettingsViewModel, private val dialog: MaterialDialog) :
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // disable notifications
        val currentUser = viewModel.repository.getUser()!!
        currentUser.isVerified = false
        viewModel.repository.saveUser(currentUser)
        val context = dialog.context
        // The preferences are opened from the dialog's context only when none are set yet, so the
        // write below has somewhere to go.
        if (MitPreferences.prefs == null)
            MitPreferences.prefs =
                context.getSharedPreferences(
                    "MIT",
                    Context.MODE_PRIVATE
                )
        MitPreferences.prefs?.edit()?.putBoolean("IS_NOTIFIABLE", false)?.apply()
        viewModel.setNotificationsEnabled(false)
    }
}
