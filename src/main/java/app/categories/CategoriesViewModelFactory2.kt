/*
 * Factory for ViewModelProvider that, whatever class is requested, builds a SavedArticlesViewModel
 * from the two repositories and casts it to the requested type.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository
import ui.personal.SavedArticlesViewModel

class CategoriesViewModelFactory2(private val repository: MainScreensRepository, private val authenticationRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SavedArticlesViewModel(repository, authenticationRepository) as T
    }
}
