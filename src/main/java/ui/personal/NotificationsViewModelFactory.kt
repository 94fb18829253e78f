/*
 * Builds a NotificationsViewModel from the personal categories repository and the user repository,
 * casting it to whatever model class is requested.
 */
package ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserRepository

class NotificationsViewModelFactory(
    private val repository: PersonalCategoriesRepository,
    private val authenticationRepository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationsViewModel(
            repository,
            authenticationRepository
        ) as T
    }
}
