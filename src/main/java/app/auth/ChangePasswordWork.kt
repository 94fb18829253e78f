/*
 * Sends the email, trimmed password and trimmed code to the API and turns the reply into listener
 * codes. notifyItemRemoved still runs after a caught exception.
 */
package app.auth

suspend fun ChangePasswordViewModel.changePasswordWork() {
    notifyItemSelected()
    try {
        val result = repository.api.changePassword(email, newPassword.trim(), confirmCode.trim())
        if (result.isSuccessful) {
            // A body of 3 calls notifyDataChanged instead of a code. A null body throws, and the
            // catch reports code 1.
            when (result.body()!!) {
                1 -> listener.onItemChanged(105)
                2 -> listener.onItemChanged(106)
                3 -> notifyDataChanged(key = 1)
                else -> listener.onItemChanged(107)
            }
        } else {
            listener.onItemChanged(107)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        listener.onItemChanged(1)
    }
    notifyItemRemoved()
}
