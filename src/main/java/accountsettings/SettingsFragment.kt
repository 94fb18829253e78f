/*
 * The settings list screen binds a SettingsViewModel made by the injected factory and registers
 * itself as that view model's listener. Its handlers act on numeric codes: 101 sets the sample
 * text size, 103 sets the notification switch and 4 shows a log-in message. Row clicks it handles
 * itself open share or store intents, reset the text size or confirm emptying saved articles, and
 * every other click goes to the parent SettingsMainFragment. onViewCreated uses the view model
 * that onCreateView assigns.
 */
package accountsettings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBaseBinding
import app.helpers.MitPreferences
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.ui.base.ScreenState
import app.util.ViewUtils
import app.util.showMessage
import com.afollestad.materialdialogs.MaterialDialog
import com.ixratix.mit.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class SettingsFragment(override val kodein: Kodein) : BaseFragment(), View.OnClickListener, KodeinAware, Listener {

    /**
     * Resolved lazily from the Kodein container given to the constructor, so it is first read in
     * onCreateView.
     */
    val factory: SettingsViewModelFactory by instance()
    lateinit var binding: SettingsBaseBinding
    private lateinit var viewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )
        // Lets LiveData used by the layout's bindings update the views while this fragment's
        // lifecycle is active.
        binding.lifecycleOwner = this
        binding.viewModel = ViewModelProvider(this, factory).get(SettingsViewModel::class.java)
        viewModel = binding.viewModel as SettingsViewModel
        // emptyReadLater calls back through this listener field, so it must be set before that
        // runs.
        viewModel.listener = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResult(group: Any?, result: Any?) {
        super.onResult(group, result)
    }

    /**
     * Ignores code 101, which emptyReadLater sends before its request starts.
     */
    override fun onItemRemoved(group: Any?) {
    }

    /**
     * Ignores code 101, which emptyReadLater sends once its request has finished, on every
     * outcome.
     */
    override fun onItemSelected(group: Any?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fontSize = MitPreferences.getFontSize()
        // A stored size of 0 means none was saved, so the sample text starts at the default 19;
        // code 101 is the sample-size case in onDataChanged.
        viewModel.notifyDataChanged(if (fontSize != 0) fontSize else 19, 101)
        // The switch starts from the stored IS_NOTIFIABLE flag, before the binding attaches its listener.
        viewModel.setNotificationsEnabled(MitPreferences.prefs?.getBoolean("IS_NOTIFIABLE", false) ?: false)

        // Positions run 0 to 18; with textSize kept as font size minus 8, position 11 is size 19
        // and 18 is size 26.
        requireView().findViewById<AppCompatSeekBar>(R.id.range_seekbar).max = 18


        // These rows and the recommended-size text send clicks to onClick; ids it does not handle
        // go on to the parent.
        requireView().findViewById<LinearLayout>(R.id.tv_about_app).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_contact_us).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_account_settings).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mail_news).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_share_app).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_rate_app).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_delete_my_saved_articles).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.recommended_text_size).setOnClickListener(this)
    }

    override fun onItemChanged(group: Any?) {
        when (group) {
            // Code 4 comes from confirming the delete dialog with no logged-in id; other codes,
            // such as 1 and 3 from emptyReadLater, show nothing.
            4 -> showMessage(this, R.string.please_log_in)
        }
    }

    override fun onDataChanged(data: Any?, group: Any?) {
        when (group) {
            // 101 must carry an Int and 103 a Boolean, or the casts throw; other codes are
            // ignored.
            101 -> {
                val tv_example_text = requireView().findViewById<TextView>(R.id.tv_example_text)
                tv_example_text.textSize = (data as Int).toFloat()
            }
            103 -> {
                val switch_notification = requireView().findViewById<SwitchCompat>(R.id.switch_notification)
                switch_notification.isChecked = data as Boolean
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_share_app -> {
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT, "Share")
                // The store link uses this app's own package name, so it matches whatever
                // application id is installed.
                val shareMessage = "${getString(R.string.share_app_sentence)}\nhttp://play.google.com/store/apps/details?id=${requireContext().packageName}"
                i.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(i, getString(R.string.share_using)))
            }
            R.id.tv_rate_app -> {
                try {
                    val uri = Uri.parse("market://details?id=${requireContext().packageName}")
                    val rateIntent = Intent(
                        Intent.ACTION_VIEW, uri
                    )
                    // The store opens outside this app's task and is not kept in history once
                    // left.
                    rateIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    startActivity(rateIntent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=${requireContext().packageName}")
                        )
                    )
                }
            }
            R.id.recommended_text_size -> {
                // Resets to the default: progress 11 plus the 8 offset is 19, stored as FONT_SIZE
                // and shown on the sample text; nothing is stored while prefs is null.
                requireView().findViewById<AppCompatSeekBar>(R.id.range_seekbar).progress = 11
                MitPreferences.prefs?.edit()?.putInt("FONT_SIZE", 19)?.apply()
                viewModel.notifyDataChanged(19, 101)
            }
            R.id.ll_delete_my_saved_articles -> {
                // open dialog

                val dialog = MaterialDialog(requireContext())
                dialog.message(R.string.delete_savings_agreement)
                // Without a logged-in id the server call is skipped and code 4 shows the log-in
                // message; otherwise the suspending emptyReadLater runs through
                // ViewUtils.launchIn.
                dialog.positiveButton(R.string.dialog_error_ok) {
                    if (viewModel.repository.getUser()?.loggedInId == null) {
                        viewModel.notifyItemChanged(4)
                    } else {
                        ViewUtils.launchIn { emptyReadLater(viewModel) }
                    }
                }

                dialog.negativeButton(R.string.no)

                dialog.show()
            }
            else -> {
                (parentFragment as SettingsMainFragment).onClick(v)
            }
        }
    }

    /**
     * Returns null; this screen's toolbar title is set by SettingsMainFragment.updateToolbarTitle.
     */
    override fun getToolbarSpec(): ScreenState? {
        return null
    }
}
