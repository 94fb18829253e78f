/*
 * Gives ViewModelProvider a PersonalCategoriesViewModel built on the two repositories it was
 * handed.
 */
package ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

/**
 * Builds PersonalCategoriesViewModel from the shared repositories.
 */
@Suppress("UNCHECKED_CAST")
class PersonalCategoriesViewModelFactory(
    private val repository: PersonalCategoriesRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns this view model whatever modelClass asks for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PersonalCategoriesViewModel(repository, authenticationRepository) as T
}
