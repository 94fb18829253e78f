/*
 * Screen that collects an email through a data-bound ForgotPasswordViewModel and reacts to that
 * view model through the Listener callbacks. onCreate takes the view model from a Kodein-injected
 * factory and registers this activity as its listener. After that, numeric codes in onItemChanged
 * become email field errors or toasts, and onItemSelected and onItemRemoved show and hide the
 * progress overlay. FLAG_SENT in onDataChanged hands the email to ChangePasswordActivity and
 * closes this screen. Views are found through a small id cache that can only fill once the layout
 * is set.
 */
package com.ixratix.mit.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.presenter.Listener

import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity

import app.binding.ResetPasswordBinding

import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import app.util.hide
import app.util.show

import app.auth.ForgotPasswordViewModel
import app.auth.ForgotPasswordViewModelFactory

class ForgotPasswordActivity : BaseActivity(), Listener {

    override val kodein by closestKodein()

    private val factory: ForgotPasswordViewModelFactory by instance()

    /**
     * Holds views already found by id, so repeated error and progress updates skip findViewById;
     * only non-null results are stored.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    fun findCachedView(i: Int): View? {
        // An id missing from the layout returns null and stores nothing, so it is looked up again
        // on every call; calls made before setContentView find nothing.
        if (!cachedViews.containsKey(i)) {
            val view = findViewById<View>(i)
            if (view == null) {
                return null
            } else { cachedViews[i] = view; return view }
        } else {
            return cachedViews[i]
        }
    }

    override fun onDataChanged(data: Any?, flag: Any?) {
        when (flag) {
            // Any other flag is ignored. The email goes along as a string extra, and finish
            // removes this screen so pressing back on the next screen skips it.
            FLAG_SENT -> {
                val intent = Intent(this, ChangePasswordActivity::class.java)
                intent.putExtra("EMAIL", data.toString())
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onItemChanged(data: Any?) {
        when (data) {
            CODE_EMPTY_EMAIL ->
                (findCachedView(R.id.et_email) as EditText).error = getString(R.string.required_field)

            CODE_BAD_EMAIL ->
                (findCachedView(R.id.et_email) as EditText).error = getString(R.string.invalid_email)

            CODE_USER_NOT_FOUND ->
                showToast(R.string.user_not_found)

            CODE_ERROR ->
                showToast(R.string.error_sending_code)

            CODE_ERROR_GENERIC ->
                showToast(R.string.error_generic)

            // The literal 1 cannot clash with the 101-105 codes, and any value with no branch does
            // nothing.
            1 ->
                checkConnection()
        }
    }

    override fun onItemSelected(data: Any?) {
        (findCachedView(R.id.progress) as LinearLayout).show()
    }

    override fun onItemRemoved(data: Any?) {
        (findCachedView(R.id.progress) as LinearLayout).hide()
    }

    //region --| ONCREATE |--------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil
            .setContentView(this, R.layout.activity_forgot_password) as ResetPasswordBinding

        // ViewModelProvider hands back the same instance after a configuration change, so this
        // assignment points the listener at the current activity each time onCreate runs.
        binding.viewModel = ViewModelProvider(this, factory).get(ForgotPasswordViewModel::class.java)
        (binding.viewModel as ForgotPasswordViewModel).listener = this

        // Toolbar setup
        setSupportActionBar(findCachedView(R.id.toolbar) as Toolbar?)

        // Enable the Up-Navigation button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    //endregion

    //region --| MENU |------------------------------------------------------------------------------------------------
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen, and the item still goes to super so other handlers see it.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
    //endregion

    private inline fun showToast(resId: Int) {
        try {
            val toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT)
            // Customize toast view
            if (toast.view is LinearLayout) {
                // A null toast view fails the is check and is skipped; a first child that is not a
                // TextView throws here, and the catch only logs it, so no toast appears.
                val t = (toast.view as LinearLayout).getChildAt(0) as TextView
                t.typeface = ResourcesCompat.getFont(this, R.font.font_medium)
            }
            toast.show()
        } catch (e: Exception) {
            Log.d("mal", "showToast $e")
        }
    }

    companion object {
        private const val CODE_BAD_EMAIL = 102
        private const val CODE_EMPTY_EMAIL = 101
        private const val CODE_ERROR = 104
        private const val CODE_ERROR_GENERIC = 105
        private const val CODE_USER_NOT_FOUND = 103
        private const val FLAG_SENT = 1
    }
}
