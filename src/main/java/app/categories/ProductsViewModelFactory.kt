/*
 * Supplies a ProductsViewModel built from both repositories for any requested class, through an
 * unchecked cast that only holds when ProductsViewModel is requested.
 */
package app.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

@Suppress("UNCHECKED_CAST")
class ProductsViewModelFactory(
    private val repository: MainScreensRepository, private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductsViewModel(repository,authenticationRepository) as T
    }
}
