/*
 * A ViewModel factory that ignores the requested class and always builds a SingleCategoryViewModel
 * from its three repositories, so it must only be asked for that type because the cast is
 * unchecked.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository
import app.categories.MainScreensRepository
import app.categories.SingleCategoryViewModel

class HomeViewModelFactory(val repository: SettingsRepository, val mainScreensRepository: MainScreensRepository, val authenticationRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SingleCategoryViewModel(repository, mainScreensRepository, authenticationRepository) as T
    }
}
