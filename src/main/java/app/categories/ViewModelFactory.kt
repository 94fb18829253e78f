/*
 * Supplies view models to ViewModelProvider. create ignores modelClass and always builds a
 * HomeViewModel from both repositories, cast to the requested type.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class ViewModelFactory(private val repository: MainScreensRepository, private val authenticationRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(repository, authenticationRepository) as T
    }
}
