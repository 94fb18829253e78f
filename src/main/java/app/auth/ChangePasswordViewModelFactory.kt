/*
 * Returns a ChangePasswordViewModel built on the held repository whatever modelClass asks for,
 * which is why the cast is unchecked.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangePasswordViewModelFactory(private val authenticationRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ChangePasswordViewModel(authenticationRepository) as T
    }
}
