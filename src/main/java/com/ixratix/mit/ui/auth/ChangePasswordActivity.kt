/*
 * Runs the password-change screen for the e-mail in the EMAIL extra. It binds a
 * ChangePasswordViewModel made by the injected factory to the layout and registers itself as that
 * view model's Listener. The view model then reports back through the Listener callbacks. The
 * selected and removed callbacks show and hide the progress layout. onItemChanged turns integer
 * codes into field errors or toasts. onDataChanged with key 1 ends the flow by opening sign-in.
 */
package com.ixratix.mit.ui.auth

import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth.ChangePasswordViewModel
import app.auth.ChangePasswordViewModelFactory
import app.binding.VerificationCodeBinding
import app.presenter.Listener
import app.util.hide
import app.util.show
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import org.kodein.di.generic.instance

/**
 * Changes the password with the code sent to the e-mail given in the EMAIL extra.
 */
class ChangePasswordActivity : BaseActivity(), Listener {

    private val factory: ChangePasswordViewModelFactory by instance()
    private lateinit var binding: VerificationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        val viewModel = ViewModelProvider(this, factory).get(ChangePasswordViewModel::class.java)
        // A missing extra becomes an empty string, so the view model's email is never null.
        viewModel.email = intent.getStringExtra("EMAIL") ?: ""
        viewModel.listener = this
        binding.setViewModel(viewModel)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar just ran with the layout's toolbar, so supportActionBar is set here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.change_password)
    }

    override fun onItemSelected(key: Any?) = findViewById<LinearLayout>(R.id.progress).show()

    override fun onItemRemoved(key: Any?) = findViewById<LinearLayout>(R.id.progress).hide()

    override fun onItemChanged(key: Any?) {
        // Codes are matched by equality against Int values, so a key sent as a Long or String
        // falls through to the generic toast.
        when (key) {
            101 -> binding.codeInput.error = getString(R.string.required_field)
            // Codes 102 and 103 show the same message on the new-password field.
            102, 103 -> binding.newPasswordInput.error = getString(R.string.password_not_acceptable)
            104 -> binding.confirmPasswordInput.error = getString(R.string.password_did_not_match)
            105 -> findViewById<EditText>(R.id.et_code).error = getString(R.string.user_not_found)
            106 -> binding.codeInput.error = getString(R.string.wrong_code)
            1 -> checkConnection()
            else -> Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
        }
    }

    /** Code 1: the password is changed; the user signs in with it. */
    override fun onDataChanged(value: Any?, key: Any?) {
        // Keys other than 1 are ignored.
        if (key == 1) {
            Toast.makeText(this, R.string.password_changed, Toast.LENGTH_SHORT).show()
            SignInActivity.start(this, false)
            // Finishing after starting sign-in removes this screen, so Back does not return to the
            // code form.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up only finishes the screen; the superclass still handles the item and its result is
        // returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
