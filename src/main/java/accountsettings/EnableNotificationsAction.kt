/*
 * Dialog callback that sets the notification switch on; it stores no preference.
 */
package accountsettings

import com.afollestad.materialdialogs.MaterialDialog

class EnableNotificationsAction(val viewModel: SettingsViewModel) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        viewModel.setNotificationsEnabled(true)
    }
}
