/*
 * ViewModel factory that returns a VideosViewModel built from the MainScreensRepository and user
 * repository for any requested class; the unchecked cast only fails where the result is used.
 */
package app.categories

import accountsettings.VideosViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class SavedArticlesViewModelFactory(
    private val repository: MainScreensRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideosViewModel(
            repository,
            authenticationRepository
        ) as T
    }
}
