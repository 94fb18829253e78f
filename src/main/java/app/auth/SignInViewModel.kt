package app.auth

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.a1_2
import androidx.biometric.c_2
import androidx.biometric.e_2
import androidx.biometric.j_2
import androidx.biometric.k_2
import androidx.biometric.l_2
import androidx.biometric.n_2
import androidx.biometric.o_2
import androidx.biometric.v_2
import androidx.biometric.w_2
import androidx.fragment.app.c0_2
import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.presenter.ListenerViewModel
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.MITGeneralActivity
import com.ixratix.mit.ui.auth.ForgotPasswordActivity
import com.ixratix.mit.ui.auth.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class SignInViewModel(authenticationRepository: UserRepository) :
        ListenerViewModel(authenticationRepository) {


    lateinit var context: Context
    var email: String
    var phone: String

    init {
        email = authenticationRepository.getUser()?.email ?: ""
        phone = authenticationRepository.getUser()?.password ?: ""

        (authenticationRepository.getUser())
    }

    override fun onViewAttached(view: View) {
        when (view.id) {
            R.id.btn_skip -> {
                notifyDataChanged()
            }

            R.id.touch_id -> {
                val executor = Executors.newSingleThreadExecutor()
                val activity: q_2 = view.context as MITGeneralActivity
                val callback = BiometricCallback(view, this)
                if (executor == null) {
                    throw IllegalArgumentException("Executor must not be null.")
                }
                val fm: c0_2? = activity.z()
                val model: o_2? = ViewModelProvider(activity).get(o_2::class.java)
                if (model != null) {
                    model.p = executor
                    model.q = callback
                }
                val title = view.context.getString(R.string.please_put_fingertip)
                val negativeText = view.context.getString(R.string.cancel)
                val allowedAuthenticators = 0
                if (TextUtils.isEmpty(title)) {
                    throw IllegalArgumentException("Title must be set and non-empty.")
                }
                if (!c_2.b(allowedAuthenticators)) {
                    throw IllegalArgumentException("Authenticator combination is unsupported on API "
                            + Build.VERSION.SDK_INT + ": " + allowedAuthenticators.toString())
                }
                if (TextUtils.isEmpty(negativeText)) {
                    throw IllegalArgumentException("Negative text must be set and non-empty.")
                }
                TextUtils.isEmpty(negativeText);
                val bundle = n_2(title, null,
                        null, negativeText,
                        true, false,
                        allowedAuthenticators)

                val TAG = "BiometricPromptCompat"

                if (fm == null) {
                    Log.e(TAG, "Unable to start authentication. " + "Client fragment manager was null.")
                    return
                }
                if (fm.T()) {
                    Log.e(TAG, "Unable to start authentication. " + "Called after onSaveInstanceState().")
                    return
                }


                var fragment: e_2? = fm.I("androidx.biometric.BiometricFragment") as e_2?

                // Attach the biometric fragment if it is not there yet
                if (fragment == null) {
                    fragment = e_2()
                    val transaction = androidx.fragment.app.b_2(fm)
                    transaction.g(0, fragment, "androidx.biometric.BiometricFragment", 1)
                    transaction.e()
                    fm.C(true)
                    fm.J()
                }

                val clientActivity = fragment.l()
                if (clientActivity == null) {
                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
                    return
                }

                fragment.i0.r = bundle

                fragment.i0.s = null

                if (fragment.H0()) {
                    fragment.i0.w = fragment.M(R.string.confirm_device_credential_password)
                } else {
                    fragment.i0.w = null
                }

                if (fragment.H0()) {
                    // Check that device credential authentication can be used before launching the prompt
                    val injector = j_2.c_2(clientActivity)
                    val biometricManager = j_2(injector)
                    var biometricError = 0
                    if (Build.VERSION.SDK_INT < 30) {
                        if (!c_2.b(255)) {
                            biometricError = -2
                        } else if (v_2.a(injector.a) != null) {
                            if (c_2.a(255)) {
                                val keyguardManager: KeyguardManager? = v_2.a(injector.a)
                                if (keyguardManager == null || !v_2.b(keyguardManager)) {
                                    biometricError = 11
                                }
                            } else if (Build.VERSION.SDK_INT == 29) {
                                val frameworkManager: BiometricManager? = biometricManager.b
                                if (frameworkManager == null) {
                                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                                    biometricError = 1
                                } else {
                                    biometricError = j_2.a_2.a(frameworkManager)
                                }
                            } else if (Build.VERSION.SDK_INT != 28) {
                                biometricError = biometricManager.a()
                            } else if (w_2.a(injector.a)) {
                                biometricError = biometricManager.b()
                            } else {
                                biometricError = 12
                            }
                        } else {
                            biometricError = 12
                        }
                    } else {
                        val frameworkManager: BiometricManager? = biometricManager.b
                        if (frameworkManager != null) {
                            biometricError = j_2.b_2.a(frameworkManager, 255)
                        } else {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                            biometricError = 1
                        }
                    }

                    if (biometricError != 0) {
                        fragment.i0.z = true

                        fragment.J0()
                        return
                    }
                }

                if (fragment.i0.B) {
                    fragment.h0.postDelayed(
                            e_2.m_2(fragment), 600
                    )

                } else {
                    fragment.N0()
                }


            }

            R.id.tv_have_account -> {
                view.context.startActivity(Intent(view.context, SignUpActivity::class.java))
            }

            R.id.tv_forgot_password -> {
                view.context.startActivity(Intent(view.context, ForgotPasswordActivity::class.java))
            }

            R.id.btn_sign_in -> {
                var valid = true

                if (FieldValidator.validate(email) == 0) {
                    listener.onItemChanged(101)
                    valid = false
                } else if (FieldValidator.validate(phone) == 0) {
                    listener.onItemChanged(102)
                    valid = false
                }

                if (valid) {
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyItemRemoved(null)
                        try {
                            val response = repository.api.login(email.trim(), phone.replace(" ", ""))
                            notifyItemSelected(null)
                            if (response.isSuccessful) {
                                val user = response.data!!
                                if (user.loginState == 1) {
                                    listener.onItemChanged(105)
                                } else if (user.loggedInId.isNullOrEmpty()) {
                                    listener.onItemChanged(106)
                                } else if (user.loginState == 2) {
                                    user.isVerified = true
                                    user.password = phone.replace(" ", "")
                                    (repository).saveUser(user)
                                    notifyDataChanged(response.data!!)
                                }
                            } else {
                                listener.onItemChanged(103)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onItemChanged(1)
                        }

                        notifyItemSelected(null)
                    }
                }
            }
        }
    }

    class BiometricCallback(
            private val view: View, private val viewModel: SignInViewModel
    ) : k_2() {

        override fun a(result: l_2) {

            (view.context as MITGeneralActivity).runOnUiThread(a1_2(viewModel))
        }


    }


}
