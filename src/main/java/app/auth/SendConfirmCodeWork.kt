package app.auth

suspend fun ForgotPasswordViewModel.sendConfirmCodeWork() {
    showLoading()
    try {
        val result = repository.apiService.sendConfirmCode(email.trim())
        if (result.isSuccessful) {
            // Body 2 is the only success and passes the trimmed email on; 0 and 1 map to specific
            // errors.
            when (result.body()!!) {
                0 -> listener.invoke(103)
                1 -> listener.invoke(104)
                2 -> onSuccess(email.trim(), 1)
                else -> listener.invoke(105)
            }
        } else {
            listener.invoke(105)
        }
    } catch (ex: Exception) {
        // Network or parsing failures report code 1 and still reach hideLoading.
        ex.printStackTrace()
        listener.invoke(1)
    }
    hideLoading()
}
