package accountsettings

/**
 * Sends the account form to update_account_info.php and keeps the changed account on success.
 * Codes: 1 (removed/selected) around the call; data 1 with the saved user; changed 114 wrong old
 * password, 115 e-mail taken, 3 refused, 1 network error.
 */
class UpdateAccountSettingsCoroutine(private val viewModel: EditProfileViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // With no saved user, code 4 is reported and no progress is shown.
        val user = viewModel.repository.getUser() ?: return viewModel.notifyItemChanged(4)
        // Every path that reaches the request also reaches the final notifyItemSelected, so the
        // progress shown here is always hidden.
        viewModel.notifyItemRemoved(1)
        try {
            val response = viewModel.settingsRepository.api.updateAccountInfo(
                viewModel.firstName.trim(), viewModel.lastName.trim(), viewModel.email.trim(),
                viewModel.oldPassword.trim(), viewModel.newPassword.trim(), user.loggedInId!!)
            // The server answers 1 for saved, 2 for a wrong old password and 3 for an e-mail
            // already taken. Any other answer, or a missing body, is reported as refused.
            when (response.body()) {
                1 -> {
                    user.firstName = viewModel.firstName.trim()
                    user.lastName = viewModel.lastName.trim()
                    user.email = viewModel.email.trim()
                    // A blank new password keeps the stored one.
                    if (viewModel.newPassword.isNotBlank()) user.password = viewModel.newPassword.trim()
                    viewModel.repository.saveUser(user)
                    viewModel.notifyDataChanged(user, 1)
                }
                2 -> viewModel.notifyItemChanged(114)
                3 -> viewModel.notifyItemChanged(115)
                else -> viewModel.notifyItemChanged(3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.notifyItemChanged(1)
        }
        viewModel.notifyItemSelected(1)
    }
}
