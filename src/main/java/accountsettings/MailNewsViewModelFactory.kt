/*
 * Builds MailNewsViewModel with its two repositories for ViewModelProvider. It ignores modelClass
 * and casts the instance to the requested T.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class MailNewsViewModelFactory(
    private val repository: SettingsRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MailNewsViewModel(repository, authenticationRepository) as T
    }
}
