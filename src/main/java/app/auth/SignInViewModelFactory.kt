/*
 * Builds SignInViewModel instances around one UserRepository; create ignores modelClass and always
 * returns a SignInViewModel.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SignInViewModelFactory(private val repository: UserRepository): ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(repository) as T
    }
}
