/*
 * Factory that builds a SettingsViewModel from the settings and user repositories whatever class
 * is requested, so it suits only SettingsViewModel.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class SettingsViewModelFactory(val repository: SettingsRepository, val authenticationRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsViewModel(repository, authenticationRepository) as T
    }
}
