/*
 * Supplies the main screens' view model: whichever model class is requested, create builds a
 * SearchViewModel from the three repositories it holds.
 */
package ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository
import app.categories.MainScreensRepository

class MainScreensViewModelFactory(
        private val repository: PersonalCategoriesRepository,
        private val mainScreensRepository: MainScreensRepository,
        private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored and the result is cast unchecked to T.
        return SearchViewModel(repository, mainScreensRepository, authenticationRepository) as T
    }
}
