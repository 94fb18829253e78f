/*
 * Sign-in screen driven by a data-bound SignInViewModel that reports back through the Listener
 * callbacks. onCreate gives the view model this activity as both listener and context and reads
 * whether the skip button should be offered. It also sets up the toolbar and the username and
 * password fields through ContentHelper. Afterwards, numeric codes in onItemChanged become field
 * errors or a toast, and onItemSelected hides the keyboard and shows progress while onItemRemoved
 * hides it. Any onDataChanged call opens MainActivity as a fresh task, and the companion start
 * method launches the screen with the skip option set.
 */
package com.ixratix.mit.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.presenter.Listener

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import com.ixratix.mit.ui.activities.MainActivity

import app.binding.FormBaseBinding as SignInBinding

import app.helpers.ContentHelper

import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import app.util.hide
import app.util.show

import app.auth.SignInViewModel
import app.auth.SignInViewModelFactory

class SignInActivity : BaseActivity(), Listener {

    override val kodein by closestKodein()

    private val factory: SignInViewModelFactory by instance()

    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * Read from the launch intent in onCreate; false hides the skip button.
     */
    private var shouldContinue = false

    /**
     * Caches only views that were found; ids absent from the layout return null and are looked up
     * again on each call.
     */
    fun findCachedView(i: Int): View? {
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
        // Data and flag are ignored, so every call ends here. NEW_TASK with CLEAR_TASK empties the
        // existing task before MainActivity starts, so back cannot return to sign-in or earlier
        // screens.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * When nothing has focus, a new unattached View stands in, so the call never dereferences a
     * null currentFocus.
     */
    override fun onItemSelected(data: Any?) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        (findCachedView(R.id.progress) as LinearLayout).show()
    }

    override fun onItemRemoved(data: Any?) {
        (findCachedView(R.id.progress) as LinearLayout).hide()
    }

    override fun onItemChanged(data: Any?) {
        when (data) {
            // Username errors go on the EditText, but password errors go on the surrounding
            // TextInputLayout, so the password message is shown by the layout rather than by the
            // field.
            CODE_EMPTY_USERNAME ->
                (findCachedView(R.id.et_username) as EditText).error = getString(R.string.required_field)

            CODE_EMPTY_PASSWORD ->
                (findCachedView(R.id.til_password) as TextInputLayout).error = getString(R.string.required_field)

            CODE_NETWORK_ERROR ->
                showToast(R.string.error_generic)

            CODE_WRONG_PASSWORD ->
                (findCachedView(R.id.til_password) as TextInputLayout).error = getString(R.string.wrong_password)

            CODE_USER_NOT_FOUND ->
                (findCachedView(R.id.et_username) as EditText).error = getString(R.string.user_not_found)

            CODE_USER_NOT_IN_LOCAL ->
                (findCachedView(R.id.et_username) as EditText).error = getString(R.string.user_not_saved)

            // The literal 1 lies outside the 101-107 range, and values with no branch do nothing.
            1 ->
                checkConnection()
        }
    }

    //region --| ONCREATE |--------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil
            .setContentView(this, R.layout.activity_sign_in) as SignInBinding

        // The view model keeps this activity as its context; ViewModelProvider reuses the instance
        // after rotation, and these assignments replace the old activity.
        binding.viewModel = ViewModelProvider(this, factory).get(SignInViewModel::class.java)
        (binding.viewModel as SignInViewModel).listener = this
        (binding.viewModel as SignInViewModel).context = this

        // Defaults to true when the extra is missing, so a launch that does not go through start
        // keeps the skip button.
        shouldContinue = intent.getBooleanExtra(PARAM_SHOULD_CONTINUE, true)

        // Toolbar setup
        setSupportActionBar(findCachedView(R.id.toolbar) as Toolbar?)
        // The toolbar is installed first because supportActionBar reflects whichever toolbar
        // setSupportActionBar received.
        supportActionBar!!.setTitle(getString(R.string.login))

        // Enable the Up-Navigation button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Attach gravity watcher to the password field
        ContentHelper
            .attachGravityWatcher(findCachedView(R.id.et_password) as EditText)

        // Scale drawable icons in et_username and et_password
        ContentHelper.scaleCompoundDrawables(findCachedView(R.id.et_username) as EditText)
        // The password field is cast to TextInputEditText here, so the layout must use that type
        // for it; both casts fail if either id is missing.
        ContentHelper.scaleCompoundDrawables(findCachedView(R.id.et_password) as TextInputEditText)

        (findCachedView(R.id.progress) as LinearLayout).hide()

        // Skip button
        if (!shouldContinue) {
            (findCachedView(R.id.btn_skip) as Button).hide()
        }
    }
    //endregion

    //region --| MENU |------------------------------------------------------------------------------------------------
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the screen, and the item still goes to super.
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
                val t = (toast.view as LinearLayout).getChildAt(0) as TextView
                // A null toast view fails the is check; a first child that is not a TextView
                // throws into the catch, which logs the error and shows nothing.
                t.typeface = ResourcesCompat.getFont(this, R.font.font_medium)
            }
            toast.show()
        } catch (e: Exception) {
            Log.d("mal", "showToast $e")
        }
    }

    companion object {
        private const val CODE_EMPTY_USERNAME = 101
        private const val CODE_EMPTY_PASSWORD = 102
        private const val CODE_NETWORK_ERROR = 103
        private const val CODE_WRONG_PASSWORD = 105
        private const val CODE_USER_NOT_FOUND = 106
        private const val CODE_USER_NOT_IN_LOCAL = 107
        /**
         * Extra key shared by start, which writes it, and onCreate, which reads it.
         */
        private const val PARAM_SHOULD_CONTINUE = "SHOULD_CONTINUE"

        /**
         * Starts the screen from any Context with PARAM_SHOULD_CONTINUE set, so onCreate can
         * decide whether btn_skip stays visible.
         */
        fun start(ctx: Context, shouldContinue: Boolean) {
            val intent = Intent(ctx, SignInActivity::class.java)
            intent.putExtra(PARAM_SHOULD_CONTINUE, shouldContinue)
            ctx.startActivity(intent)
        }
    }
}
