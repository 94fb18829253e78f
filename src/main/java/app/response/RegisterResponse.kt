package app.response

import com.google.gson.annotations.SerializedName

/**
 * The answer to signup.php: the new account's id and its login state.
 */
class RegisterResponse(
    @SerializedName("Id") val id: String = "",
    @SerializedName("LoginState") val loginState: Int = 0
)
