/*
 * Shows the account form and turns the view model's reports into what the user sees. onCreateView
 * inflates the layout, gets EditProfileViewModel through the injected factory, makes this fragment
 * its listener and binds it to the layout. After that, the Listener callbacks receive code keys.
 * onItemChanged puts an error on a field or shows a toast, onItemRemoved and onItemSelected show
 * and hide the progress view, and onDataChanged confirms a save.
 */
package accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.AbstractFormBinding
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.util.hide
import app.util.show
import app.util.showMessage
import com.ixratix.mit.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * The account form: name, e-mail and password, checked by EditProfileViewModel and sent by
 * UpdateAccountSettingsCoroutine.
 */
class AccountSettingsFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {

    /**
     * Kodein's instance() delegate resolves lazily from the graph passed to the constructor, so
     * the factory is first read in onCreateView.
     */
    private val factory: ProfileViewModelFactory by instance()
    private lateinit var binding: AbstractFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_settings, container, false)
        val viewModel = ViewModelProvider(this, factory).get(EditProfileViewModel::class.java)
        viewModel.listener = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Works only while the view exists, because requireView throws once it is gone; the string
     * resource becomes the field's inline error.
     */
    private fun error(id: Int, message: Int) {
        requireView().findViewById<EditText>(id).error = getString(message)
    }

    override fun onItemChanged(key: Any?) {
        // Keys 114 and 115 match what UpdateAccountSettingsCoroutine notifies for a wrong old
        // password and a taken e-mail. Key 1 asks the host for its no-internet snackbar, and any
        // unlisted key, such as 3, falls back to the generic message.
        when (key) {
            104 -> error(R.id.et_first_name, R.string.required_field)
            105 -> error(R.id.et_last_name, R.string.required_field)
            107 -> error(R.id.et_email, R.string.required_field)
            101 -> error(R.id.et_first_name, R.string.invalid_name)
            102 -> error(R.id.et_last_name, R.string.invalid_name)
            103 -> error(R.id.et_email, R.string.invalid_email)
            108, 109 -> error(R.id.et_old_password, R.string.password_not_acceptable)
            110, 111 -> error(R.id.et_new_password, R.string.password_not_acceptable)
            112 -> error(R.id.et_confirm_password, R.string.required_field)
            113 -> error(R.id.et_confirm_password, R.string.password_did_not_match)
            114 -> error(R.id.et_old_password, R.string.wrong_password)
            115 -> error(R.id.et_email, R.string.email_already_exists)
            4 -> showMessage(R.string.please_log_in)
            1 -> getBaseActivity().checkConnection()
            else -> showMessage(R.string.error_generic)
        }
    }

    /**
     * UpdateAccountSettingsCoroutine calls notifyItemRemoved(1) before its request and
     * notifyItemSelected(1) after it, which brackets the call with the progress view.
     */
    override fun onItemRemoved(key: Any?) = requireView().findViewById<View>(R.id.progress).show()

    override fun onItemSelected(key: Any?) = requireView().findViewById<View>(R.id.progress).hide()

    override fun onDataChanged(value: Any?, key: Any?) {
        // Only key 1, the key UpdateAccountSettingsCoroutine uses after a successful update, shows
        // the saved message.
        if (key == 1) showMessage(R.string.changes_saved)
    }
}
