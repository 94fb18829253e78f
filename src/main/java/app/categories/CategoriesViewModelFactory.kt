/*
 * Creates a ReceiveLinkViewModel from the two repositories, whatever modelClass is asked for; the
 * cast to T is unchecked.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class CategoriesViewModelFactory(
    private val repository: MainScreensRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ReceiveLinkViewModel(repository , authenticationRepository) as
                T
    }
}
