/*
 * Shows the contact form and turns the numeric codes from its view model into on-screen feedback.
 * onCreateView must run first, because it creates the binding, fetches ContactUsViewModel through
 * the injected factory and registers this fragment as its listener. The view model then calls back
 * through the Listener methods. Codes 101 to 104 flag one form field, 1 and 3 show error messages,
 * and 201 toggles the progress overlay. A new state of 4 confirms that the message was sent and
 * leaves the screen.
 */
package accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import app.binding.AbstractLoginBinding as ContactUsBinding
import app.presenter.Listener
import app.util.hide
import app.util.show
import app.util.showMessage
import com.ixratix.mit.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * The Kodein container comes in through the constructor, and `by instance()` resolves the factory
 * from it when the factory is first read in onCreateView.
 */
class ContactUsFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {
    private val factory: ContactUsViewModelFactory by instance()
    private lateinit var binding: ContactUsBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false)
        // The listener is set right after the view model is fetched. Codes that arrive once the
        // view is gone (the screen was left while the message was on its way) are dropped.
        binding.viewModel = ViewModelProvider(this, factory).get(ContactUsViewModel::class.java)
        (binding.viewModel as ContactUsViewModel).listener = this
        return binding.root
    }

    /**
     * Each field code scrolls the ScrollView by the field's top offset and sets an error on that
     * field. For example, 103 scrolls to et_email and shows invalid_email. Codes with no branch
     * here are ignored.
     */
    override fun onItemChanged(value: Any?) {
        if (view == null) return
        if (value == 101) {
            view!!.findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, view!!.findViewById<EditText>(R.id.et_title).top)
            view!!.findViewById<EditText>(R.id.et_title).error = getString(R.string.required_field)
        } else if (value == 102) {
            view!!.findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, view!!.findViewById<EditText>(R.id.et_email).top)
            view!!.findViewById<EditText>(R.id.et_email).error = getString(R.string.required_field)
        } else if (value == 103) {
            view!!.findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, view!!.findViewById<EditText>(R.id.et_email).top)
            view!!.findViewById<EditText>(R.id.et_email).error = getString(R.string.invalid_email)
        } else if (value == 104) {
            view!!.findViewById<ScrollView>(R.id.scroll_view).scrollTo(0, view!!.findViewById<EditText>(R.id.et_message).top)
            view!!.findViewById<EditText>(R.id.et_message).error = getString(R.string.required_field)
        } else if (value == 1) {
            // 1 is sent when sendMessage catches an exception, and 3 when the reply is not a
            // success.
            showMessage(getString(R.string.error_connection))
        } else if (value == 3) {
            showMessage(getString(R.string.error_generic))
        }
    }

    /**
     * The view model sends 201 here just before the request and to onItemRemoved after it, so the
     * overlay stays up only while the request is in flight.
     */
    override fun onItemSelected(value: Any?) {
        if (view == null) return
        if (value == 201){

            view!!.findViewById<RelativeLayout>(R.id.progress).show()
        }
    }

    override fun onItemRemoved(value: Any?) {
        if (view == null) return
        if (value == 201){
            val progress: RelativeLayout = view!!.findViewById(R.id.progress)
            progress.hide()
        }

    }

    /**
     * Only newState is read. The view model sets 4 only after a reply with status 1, and the
     * fragment then shows the confirmation and pops itself through onBackPressed.
     */
    override fun onDataChanged(oldState: Any?, newState: Any?) {
        if (view == null) return
        if (newState == 4){
            showMessage(getString(R.string.message_sent))
            requireActivity().onBackPressed()

        }
    }
}
