/*
 * ViewModel factory that returns a HomeViewModel built from the given repository and user
 * repository whatever class is requested, with an unchecked cast to the requested type.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class MainArticlesViewModelFactory(
    private val repository: MainScreensRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(
            repository,
            authenticationRepository
        ) as T
    }
}
