/*
 * A container screen that shows the settings list and its sub screens in one child area. It swaps
 * them with back-stacked replace transactions and keeps activeFragment in step, so the toolbar
 * title and back arrow match what is shown. Clicks the list passes up open the matching sub screen
 * unless it is already active. Back presses pop every entry above the first, and onResume puts the
 * active sub screen back.
 */
package accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.base.AboutAppFragment
import app.ui.base.BaseFragment
import app.ui.base.ScreenState
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.MainActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

class SettingsMainFragment(override val kodein: Kodein) : BaseFragment(), View.OnClickListener, KodeinAware {

    private var rootView: View? = null

    /**
     * Tracks the child on show and drives the toolbar title, the back arrow and what onResume puts
     * back; it is set before each replace.
     */
    private var activeFragment: Fragment? = null
    /**
     * Built once, so every return to the list shows this same instance.
     */
    private val settingsFragment: SettingsFragment = SettingsFragment(kodein)

    /**
     * With one entry, just the list, returns true and pops nothing; with three it queues two pops,
     * back to the list, and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount == 1)
            return true

        for (i in 0 until (childFragmentManager.backStackEntryCount-1))
            childFragmentManager.popBackStack()

        activeFragment = settingsFragment
        updateToolbarTitle()
        return false
    }

    fun replaceFragment(newFragment: Fragment?, tag: String) {
        // Throws on a null fragment; each call adds one back-stack entry named by tag, and
        // onBackPressed counts these entries.
        childFragmentManager.beginTransaction().replace(R.id.fl_settings_main_fragment, newFragment!!, tag).addToBackStack(tag).commit()
    }

    fun updateToolbarTitle() {
        (requireActivity() as MainActivity).apply {
            // The back arrow shows on every sub screen and hides on the list.
            setBackVisible(activeFragment !is SettingsFragment)
            // Requires the activity to have an action bar; any other fragment type gets an empty
            // title.
            supportActionBar!!.title =
                when (activeFragment) {
                    is SettingsFragment -> getString(R.string.menu_settings)
                    is AccountSettingsFragment -> getString(R.string.account_settings)
                    is AboutAppFragment -> getString(R.string.about_app)
                    is ContactUsFragment -> getString(R.string.contact_us)
                    is MailNewsFragment -> getString(R.string.mail_news)
                    else -> ""
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_main_settings, container, false)
        // Each call puts the list in the container and adds another back-stack entry.
        activeFragment = settingsFragment
        replaceFragment(activeFragment, "SETTINGS_FRAGMENT_TAG")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // shown again: the active screen is still there, and the toolbar follows it again
            updateToolbarTitle()
        }
    }

    override fun onResume() {
        super.onResume()

        // show the active sub screen again unless it is the settings list
        if (activeFragment !is SettingsFragment)
            // The same sub screen instance goes back in with its usual tag, adding one more
            // back-stack entry.
            replaceFragment(activeFragment, when (activeFragment) {
                is AccountSettingsFragment -> "ACCOUNT_SETTINGS_FRAGMENT_TAG"
                is AboutAppFragment -> "ABOUT_APP_FRAGMENT_TAG"
                is ContactUsFragment -> "CONTACT_US_FRAGMENT_TAG"
                is MailNewsFragment -> "MAIL_NEWS_FRAGMENT_TAG"
                else -> ""
            })

        updateToolbarTitle()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A row for the screen already shown only refreshes the title; otherwise a new sub
            // screen is built each time.
            R.id.tv_about_app -> if (activeFragment !is AboutAppFragment) {
                activeFragment = AboutAppFragment()
                replaceFragment(activeFragment, "ABOUT_APP_FRAGMENT_TAG")
            }
            R.id.tv_contact_us -> if (activeFragment !is ContactUsFragment) {
                activeFragment = ContactUsFragment(kodein)
                replaceFragment(activeFragment, "CONTACT_US_FRAGMENT_TAG")
            }
            R.id.tv_account_settings -> if (activeFragment !is AccountSettingsFragment) {
                activeFragment = AccountSettingsFragment(kodein)
                replaceFragment(activeFragment, "ACCOUNT_SETTINGS_FRAGMENT_TAG")
            }
            R.id.ll_mail_news -> if (activeFragment !is MailNewsFragment) {
                activeFragment = MailNewsFragment(kodein)
                replaceFragment(activeFragment, "MAIL_NEWS_FRAGMENT_TAG")
            }
        }
        updateToolbarTitle()
    }

    override fun getToolbarSpec(): ScreenState? {
        return null
    }
}
