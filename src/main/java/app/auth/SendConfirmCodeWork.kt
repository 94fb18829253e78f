/*
 * Asks the API to send a confirmation code to the trimmed email and maps the reply to listener
 * codes. notifyItemRemoved runs after both success and a caught exception.
 */
package app.auth

suspend fun ForgotPasswordViewModel.sendConfirmCodeWork() {
    notifyItemSelected()
    try {
        val result = repository.api.sendConfirmCode(email.trim())
        if (result.isSuccessful) {
            when (result.body()!!) {
                0 -> listener.onItemChanged(103)
                1 -> listener.onItemChanged(104)
                // A body of 2 passes the trimmed email and 1 to notifyDataChanged instead of a
                // code.
                2 -> notifyDataChanged(email.trim(), 1)
                else -> listener.onItemChanged(105)
            }
        } else {
            listener.onItemChanged(105)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        listener.onItemChanged(1)
    }
    notifyItemRemoved()
}
