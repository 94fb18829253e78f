/*
 * Dialog callback that only shows the notification switch as on, saving nothing.
 */
package accountsettings

import com.afollestad.materialdialogs.MaterialDialog

class RestoreNotificationsAction(val viewModel: SettingsViewModel): (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        viewModel.setNotificationsEnabled(true)
    }
}
