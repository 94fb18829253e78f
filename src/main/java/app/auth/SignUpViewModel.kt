/*
 * Backs the sign-up screen: onViewAttached dispatches by view id to the terms and privacy pages, a
 * birth-date picker, or account creation. Account creation runs an ordered chain of field checks
 * that stops at the first failure and reports that failure's code to the listener. Only when every
 * check passes does it call repository.api.signUp on a Main-dispatcher coroutine. A successful
 * response is saved locally as a UserModel and passed to notifyDataChanged, while a rejection
 * becomes code 110 and an exception becomes code 1.
 */
package app.auth

import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import app.model.UserModel
import app.presenter.ListenerViewModel
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.PrivacyPolicyActivity
import com.ixratix.mit.ui.activities.UseConditionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.ApiService
import java.util.Calendar

class SignUpViewModel(authenticationRepository: UserRepository) :
        ListenerViewModel(authenticationRepository) {

    @JvmField

    var firstName: String = ""
    @JvmField
    var lastName: String = ""
    @JvmField
    var email: String = ""
    @JvmField
    var password: String = ""
    @JvmField
    var confirmPassword: String = ""
    @JvmField
    var birthDateText: String = ""
    @JvmField
    var work: String = ""
    @JvmField
    var study: String = ""
    @JvmField
    var specialization: String = ""
    /**
     * Sets the picker's initial day and starts at the current date.
     */
    var birthDate: Calendar = Calendar.getInstance()

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.tv_use_conditions -> {
                val intent = (Intent(view.context, UseConditionsActivity::class.java))
                view.context.startActivity(intent)
            }
            R.id.tv_privacy_policy -> {
                val intent = (Intent(view.context, PrivacyPolicyActivity::class.java))
                view.context.startActivity(intent)
            }
            R.id.et_birth_date -> {
                DatePickerDialog(
                        view.context, BirthDateListener(this), birthDate.get(Calendar.YEAR),
                        birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH)
                ).run {
                    val df = getDatePicker()
                    // Caps the picker at the current moment, so no future birth date can be
                    // chosen.
                    df.maxDate = Calendar.getInstance().timeInMillis
                    show()
                }
            }
            R.id.btn_create_account -> {
                // The checks run in a fixed order and stop at the first failure; codes 101-108
                // here belong to different checks than the same numbers in SignInViewModel, for
                // example 103 is the first email check here but a rejected response there.
                var valid = true

                if (FieldValidator.validate(firstName) == 0) {
                    listener.onItemChanged(101)
                    valid = false
                } else if (FieldValidator.validate(lastName) == 0) {
                    listener.onItemChanged(102)
                    valid = false
                } else if (FieldValidator.validate(email) == 0) {
                    listener.onItemChanged(103)
                    valid = false
                } else if (TextUtils.isEmpty(email.trim())
                        || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
                ) {
                    listener.onItemChanged(104)
                    valid = false
                } else if (FieldValidator.validate(password) == 0
                ) {
                    listener.onItemChanged(105)
                    valid = false
                } else if (password.trim().contains(' ')) {
                    listener.onItemChanged(106)
                    valid = false
                } else if (FieldValidator.validate(confirmPassword) == 0
                ) {
                    listener.onItemChanged(107)
                    valid = false
                } else if (confirmPassword.trim() != password.trim()) {
                    listener.onItemChanged(108)
                    valid = false
                }

                if (valid) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // notifyItemRemoved() runs before the request and notifyItemSelected()
                        // runs after it, whichever path the request takes.
                        notifyItemRemoved()
                        try {
                            val response = repository.api.signUp(email.trim(), password.trim(), firstName.trim(), lastName.trim(), birthDateText.trim(),
                                    work.trim(), study.trim(), specialization.trim())
                            if (response.isSuccessful) {
                                val account = response.body()!!
                                // Only id and loginState come from the response; the other values
                                // are the trimmed input plus a constant true.
                                repository.saveUser(UserModel(account.id, firstName.trim(), lastName.trim(), email.trim(), account.loginState,
                                        specialization.trim(), work.trim(), study.trim(), birthDateText.trim(), true, password.trim()))
                                notifyDataChanged(account)
                            } else {
                                listener.onItemChanged(110)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onItemChanged(1)
                        }

                        notifyItemSelected()
                    }
                }
            }
        }
    }
}
