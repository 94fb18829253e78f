package app.auth

/**
 * After a fingerprint matched: signs in again with the user saved on this device, or reports 107
 * (user not saved) when there is none.
 */
class SavedUserSignIn(private val viewModel: SignInViewModel) : Runnable {
    override fun run() {
        val user = viewModel.repository.getUser()
        // An empty e-mail or password counts as not saved, so no sign-in is tried with it.
        if (user == null || user.email.isEmpty() || user.password.isEmpty()) {
            viewModel.listener.onItemChanged(107)
        } else {
            viewModel.email = user.email
            viewModel.password = user.password
            // signIn uses the e-mail and password set just above.
            viewModel.signIn()
        }
    }
}
