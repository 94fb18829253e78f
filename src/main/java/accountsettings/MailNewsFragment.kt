/*
 * Shows the newsletter subscription form. onCreateView binds MailNewsViewModel and registers this
 * fragment as its listener. onViewCreated then sets the cairo_regular font on the four news
 * checkboxes. Validation and server outcomes come back as codes: errors through onItemChanged and
 * success through onDataChanged. Here 101 and 102 mean e-mail errors, which differs from the
 * contact form's numbering.
 */
package accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import app.binding.NewsPreferencesBinding
import app.presenter.Listener
import app.util.showMessage
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class MailNewsFragment (override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {
    private val factory: MailNewsViewModelFactory by instance()
    private lateinit var binding: NewsPreferencesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mail_news, container, false)
        binding.viewModel = ViewModelProvider(this, factory).get(MailNewsViewModel::class.java)
        (binding.viewModel as MailNewsViewModel).listener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same font resource is loaded separately for each of the four checkboxes.
        view.findViewById<CheckBox>(R.id.cb_ai_news).typeface = ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
        view.findViewById<CheckBox>(R.id.cb_weekly_news).typeface = ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
        view.findViewById<CheckBox>(R.id.cb_covid_news).typeface = ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
        view.findViewById<CheckBox>(R.id.cb_digital_feed_news).typeface = ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)





    }

    /**
     * 101 comes from the FieldValidator check. 102 comes from the local pattern check or from
     * server status 0, and 103 from the local checkbox check or from server status 1. 104 is
     * server status 2. Code 1 asks the host activity, which must be a BaseActivity for the cast,
     * to check the connection. Codes with no branch here are ignored.
     */
    override fun onItemChanged(value: Any?) {
        if (value == 101) {
            view!!.findViewById<EditText>(R.id.et_email).error = getString(R.string.required_field)
        } else if (value == 102) {
            view!!.findViewById<EditText>(R.id.et_email).error = getString(R.string.invalid_email)
        } else if (value == 103) {
            showMessage(R.string.please_select_one_news_type)
        } else if (value == 104) {
            showMessage(R.string.already_sbscribed)
        } else if (value == 1) {
            (requireActivity() as BaseActivity).checkConnection()
        }

    }

    /**
     * Here 101 is the success state set after server status 4. Unlike the contact form, the screen
     * stays open.
     */
    override fun onDataChanged(oldState: Any?, newState: Any?) {
        if (newState == 101){
            showMessage(R.string.subscription_success)


        }
    }
}
