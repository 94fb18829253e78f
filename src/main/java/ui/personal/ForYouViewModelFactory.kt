/*
 * ViewModelProvider calls create with the requested class, but this factory ignores modelClass and
 * always returns a ForYouViewModel built from the three repositories, cast to T.
 */
package ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository
import app.categories.MainScreensRepository

class ForYouViewModelFactory(
    private val repository: PersonalCategoriesRepository,
    private val authenticationRepository: UserRepository,
    private val mainScreensRepository: MainScreensRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ForYouViewModel(
            repository,
            authenticationRepository,
            mainScreensRepository
        ) as T
    }
}
