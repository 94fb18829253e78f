package app.auth

suspend fun ChangePasswordViewModel.changePasswordWork() {
    showLoading(null)
    try {
        val result = repository.apiService.changePassword(userId, newPassword.trim(), oldPassword.trim())
        if (result.isSuccessful) {
            // Body 3 is the only success; 1 and 2 map to specific errors, anything else to 107.
            when (result.body()!!) {
                1 -> listener.invoke(105)
                2 -> listener.invoke(106)
                3 -> onSuccess(code = 1)
                else -> listener.invoke(107)
            }
        } else {
            listener.invoke(107)
        }
    } catch (ex: Exception) {
        // Network or parsing failures report code 1 and still reach hideLoading.
        ex.printStackTrace()
        listener.invoke(1)
    }
    hideLoading(null)
}
