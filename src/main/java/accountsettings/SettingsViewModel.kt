/*
 * Holds the settings repository and the seekbar value, and sends the notification state as code
 * 103.
 */
package accountsettings

import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.helpers.MitPreferences
import app.presenter.ListenerViewModel

class SettingsViewModel(repository: SettingsRepository, authenticationRepository: UserRepository) : ListenerViewModel(authenticationRepository) {
    val settingsRepository: SettingsRepository = repository
    @JvmField
    var textSize = MutableLiveData<Int>((MitPreferences.getFontSize().let { if (it != 0) it else 19 }) - 8)

    fun setNotificationsEnabled(enabled: Boolean) {
        notifyDataChanged(enabled, 103)
    }
}
