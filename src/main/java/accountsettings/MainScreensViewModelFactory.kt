/*
 * Builds the categories view model from four repositories for ViewModelProvider.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository
import app.categories.CategoriesViewModel
import app.categories.MainScreensRepository
import ui.personal.PersonalCategoriesRepository

class MainScreensViewModelFactory(
    val repository:SettingsRepository,
    val authenticationRepository:UserRepository,
    val personalizedRepository:PersonalCategoriesRepository,
    val mainScreensRepository:MainScreensRepository
    ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a CategoriesViewModel cast unchecked to T, so it fits
     * only requests for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoriesViewModel(
            repository,
            authenticationRepository,
            personalizedRepository,
            mainScreensRepository
        ) as T
    }

}
