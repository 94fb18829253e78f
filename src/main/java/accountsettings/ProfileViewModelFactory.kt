/*
 * Hands ViewModelProvider an EditProfileViewModel built from the settings and user repositories,
 * whatever modelClass is asked for, with an unchecked cast to T.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class ProfileViewModelFactory(
    val repository:SettingsRepository,
    val authenticationRepository:UserRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditProfileViewModel(repository, authenticationRepository) as T
    }

}
