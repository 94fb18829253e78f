/*
 * Runs the sign-up screen. It binds a SignUpViewModel to the layout and registers itself as the
 * view model's Listener, then turns the codes that arrive through the Listener callbacks into UI
 * changes. Validation and server codes scroll to the field at fault and set its error text.
 * Incoming data either fills the birth date or, for a RegisterResponse, opens the main screen. Two
 * more callbacks show and hide a progress overlay. The listener must be registered in onCreate
 * before the view model can report anything.
 */
package com.ixratix.mit.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth.SignUpViewModel
import app.auth.SignUpViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.activities.MainActivity
import app.binding.EditProfileBaseBinding
import app.helpers.ContentHelper
import app.response.RegisterResponse
import org.kodein.di.Kodein
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import app.presenter.Listener
import app.util.hide
import app.util.show

class SignUpActivity : BaseActivity(), Listener {
    /**
     * Set in onCreate; reading it earlier throws an UninitializedPropertyAccessException because
     * it is lateinit.
     */
    private lateinit var binding: EditProfileBaseBinding
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container that closestKodein finds, so it is first read when
     * onCreate builds the view model.
     */
    private val factory: SignUpViewModelFactory by instance()
    override fun onResult(actionCode: Any?, extra: Any?) {
        // Passes the code straight to Listener.ListenerHelper.checkActionCode; the extra argument
        // is not used.
        Listener.ListenerHelper.checkActionCode(this, actionCode)
    }
    override fun onItemChanged(code: Any?) {
        // Each field code scrolls the ScrollView so the field's top edge sits at the top of the
        // view, then sets the error. The when has no else branch, so unlisted codes such as 109 do
        // nothing.
        when(code){
            101-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<EditText>(
                        R.id.et_first_name
                    ).top
                )
                findViewById<EditText>(R.id.et_first_name).error =
                    getString(R.string.required_field)
            }
            102-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<EditText>(
                        R.id.et_last_name
                    ).top
                )
                findViewById<EditText>(R.id.et_last_name).error =
                    getString(R.string.required_field)
            }
            103-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_email
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_email).error =
                    getString(R.string.required_field)
            }
            // Uses the same field as 103 but a different message: 103 means the email is empty,
            // 104 means it is malformed.
            104-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_email
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_email).error =
                    getString(R.string.invalid_email)
            }
            105-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_password
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_password).error =
                    getString(R.string.required_field)
            }
            106-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_password
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_password).error =
                    getString(R.string.password_not_acceptable)
                // Besides the inline error, a dialog explains the password rules. A new dialog
                // opens on each 106 call.
                MaterialDialog(this)
                    .message(R.string.password_invalid_rationale)
                    .positiveButton(R.string.dialog_error_ok)
                    .show()
            }
            107-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_confirm_password
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_confirm_password).error =
                    getString(R.string.required_field)
            }
            // 108 is the mismatch case; 107 only covers an empty confirmation.
            108-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_confirm_password
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_confirm_password).error =
                    getString(R.string.password_did_not_match)
            }
            // The error is set before the toast, so the field still shows it even if the toast
            // code below fails.
            110-> {
                findViewById<ScrollView>(R.id.scroll_view).scrollTo(
                    0,
                    findViewById<AppCompatEditText>(
                        R.id.et_email
                    ).top
                )
                findViewById<AppCompatEditText>(R.id.et_email).error =
                    getString(R.string.email_already_exists)
                try {
                    val toast = Toast.makeText(this,R.string.email_already_exists,Toast.LENGTH_SHORT)
                    // Apply the app font only when the toast uses the default layout
                    if (toast.view is LinearLayout) {
                        val toastLayout = toast.view as LinearLayout
                        // Assumes the first child is a TextView. If the cast throws, control jumps
                        // to the catch and toast.show() is skipped, so no toast appears.
                        val toastTV = toastLayout.getChildAt(0) as TextView
                        toastTV.typeface = ResourcesCompat.getFont(this, R.font.app_font)
                    }
                    toast.show()
                } catch (e: Exception) {
                    // The failure is only logged at debug level, and the screen carries on.
                    Log.d("mal", "showToast $e")
                }
            }

            // Code 1 is not a field error; it only calls checkConnection.
            1 -> {
                checkConnection()
            }
        }
    }
    override fun onDataChanged(data: Any?,code: Any?) {
        when(code) {
            // data.toString() is shown as it is, so null data would display the text "null".
            1 -> {
                (findViewById<TextView>(R.id.et_birth_date)).text = data.toString()
            }
            else -> {
                // Only a RegisterResponse leads to navigation; any other data under these codes is
                // ignored. finish() removes sign-up from the back stack, so pressing Back in
                // MainActivity does not return here.
                if (data is RegisterResponse) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * The code argument is ignored here; this callback only serves as the signal to show the
     * progress overlay, and onItemSelected hides it.
     */
    override fun onItemRemoved(code: Any?) {
        val progress = findViewById<LinearLayout>(R.id.progress)
        progress.show()
    }
    override fun onItemSelected(code: Any?) {
        val progress = findViewById<LinearLayout>(R.id.progress)
        progress.hide()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)
        // ViewModelProvider on this activity's viewModelStore hands back the same instance after a
        // configuration change. The listener on the next line is reassigned on every onCreate, so
        // it always points at the current activity and not at one that was destroyed.
        binding.viewModel = ViewModelProvider(viewModelStore, factory).get(SignUpViewModel::class.java)
        (binding.viewModel as SignUpViewModel).listener = this
        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.title=getString( R.string.sign_up)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Each input's compound drawables go through ContentHelper.scaleCompoundDrawables once the
        // layout is inflated.
        ContentHelper.scaleCompoundDrawables(findViewById<EditText>(R.id.et_first_name))
        ContentHelper.scaleCompoundDrawables(findViewById<EditText>(R.id.et_last_name))
        ContentHelper.scaleCompoundDrawables(findViewById<AppCompatEditText>(R.id.et_email))
        ContentHelper.scaleCompoundDrawables(findViewById<AppCompatEditText>(R.id.et_password))
        ContentHelper.scaleCompoundDrawables(findViewById<AppCompatEditText>(R.id.et_confirm_password))
        ContentHelper.scaleCompoundDrawables(findViewById<EditText>(R.id.et_spec))
        ContentHelper.scaleCompoundDrawables(findViewById<TextView>(R.id.et_birth_date))
        ContentHelper.scaleCompoundDrawables(findViewById<EditText>(R.id.et_study))
        ContentHelper.scaleCompoundDrawables(findViewById<EditText>(R.id.et_work))
        ContentHelper.scaleCompoundDrawables(findViewById<TextView>(R.id.et_birth_date))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The Up button closes the screen, and super is still called so its result is
            // returned.
            android.R.id.home-> finish()
        }
        return super.onOptionsItemSelected(item)
    }


}
