/*
 * Hosts the tabbed main screen inside a drawer layout. Tab fragments live in a fixed list with one
 * slot per title and are created when first shown. After that, fragment transactions hide and show
 * them rather than replacing them. Drawer entries, a launch from a notification and back presses
 * all go through showTab, which also sets the toolbar title and home button from the tab's
 * ScreenState. Back presses go to the drawer and the current tab before the activity falls back to
 * the home tab.
 */
package com.ixratix.mit.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import accountsettings.SettingsMainFragment
import accountsettings.VideosFragment
import app.categories.CategoriesFragment
import app.categories.ProductsFragment
import app.ui.base.BaseFragment
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.R
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import com.ixratix.mit.ui.settings_and_sub_menu.VideoActivity
import ui.personal.MyAccountFragment

/**
 * The main screen: a toolbar, a drawer and the six tabs, home first.
 */
class MainActivity : BaseActivity() {

    lateinit var drawerLayout: DrawerLayout
    private var backVisible = false
    /**
     * Holds one null slot per entry of TAB_TITLES; showTab fills a slot the first time that tab
     * opens.
     */
    private val tabs = ArrayList<BaseFragment?>(List(TAB_TITLES.size) { null })
    /**
     * Stays -1 until the first showTab, so getOrNull finds no tab to hide.
     */
    var currentTab = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        drawerLayout = findViewById(R.id.drawer_layout)
        switchDrawerMode(drawerLayout, true, supportActionBar!!)
        // Entry i of NAV_IDS opens tab i, so NAV_IDS, TAB_TITLES and the when in showTab must keep
        // the same order.
        NAV_IDS.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener {
                showTab(index)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        findViewById<View>(R.id.nav_publisher).setOnClickListener(ClickHandler(this))
        showTab(0)
        // A tapped push notification: its article (the id-keyed flag false: its video), or, for the
        // summary's NOTIFICATIONS alone, My account on its notifications page.
        if (intent.getBooleanExtra("NOTIFICATIONS", false)) {
            val id = intent.getStringExtra("ARTICLE_ID")
            when {
                // Arguments reach only a newly created fragment. Here tab 4 is still new, since
                // only tab 0 has been shown so far.
                id == null -> showTab(4, Bundle().apply { putBoolean("NOTIFICATIONS", true) })
                intent.getBooleanExtra(id, true) -> startActivity(ArticleDetailsActivity.newIntent(this, null, id))
                else -> startActivity(Intent(this, VideoActivity::class.java).putExtra("VIDEO_ID", id))
            }
        }
    }

    /** Shows tab [index], creating its fragment the first time. */
    fun showTab(index: Int, arguments: Bundle? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.getOrNull(currentTab)?.let { transaction.hide(it) }
        // The index must be 0 to 5; tabs[index] throws outside that range.
        var tab = tabs[index]
        if (tab == null) {
            // Index 5, the only other valid index, falls to the settings tab.
            tab = when (index) {
                0 -> HomeFragment(kodein)
                1 -> CategoriesFragment(kodein)
                2 -> VideosFragment(kodein)
                3 -> ProductsFragment(kodein)
                4 -> MyAccountFragment(kodein)
                else -> SettingsMainFragment(kodein)
            }
            tab.arguments = arguments
            tabs[index] = tab
            // The fragment is tagged with its title's resource id written as text.
            transaction.add(R.id.main_container, tab, TAB_TITLES[index].toString())
        } else {
            transaction.show(tab)
        }
        currentTab = index
        resetToolbar()
        // A tab without a spec gets its default title and the drawer button.
        val spec = tab.getToolbarSpec()
        supportActionBar!!.title = spec?.title ?: getString(TAB_TITLES[index])
        setBackVisible(spec?.backVisible ?: false)
        // after the defaults, so that a tab can set its own title as it shows
        transaction.commitNow()
    }

    fun currentFragment(): BaseFragment? = tabs.getOrNull(currentTab)

    /** Shows the toolbar again after a list scrolled it away. */
    fun resetToolbar() {
        findViewById<LinearLayout>(R.id.toolbar).visibility = View.VISIBLE
    }

    /** The toolbar's home button is a back arrow while a sub-screen shows, else the drawer's. */
    fun setBackVisible(visible: Boolean) {
        backVisible = visible
        // Passing null brings back the theme's default up arrow; otherwise the menu icon stands
        // for the drawer.
        supportActionBar!!.setHomeAsUpIndicator(if (visible) null else getDrawable(android.R.drawable.ic_menu_sort_by_size))
    }

    fun showNetworkError() = checkConnection()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (backVisible) onBackPressed() else drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        when {
            drawerLayout.isDrawerOpen(GravityCompat.START) -> drawerLayout.closeDrawer(GravityCompat.START)
            // A false return means the tab handled the press itself, so nothing more happens.
            currentFragment()?.onBackPressed() == false -> {}
            // From any other tab, back first returns to home; only on home does it leave the
            // activity.
            currentTab > 0 -> showTab(0)
            else -> super.onBackPressed()
        }
    }

    companion object {
        private val TAB_TITLES = intArrayOf(R.string.home, R.string.categories, R.string.videos, R.string.magazines, R.string.my_account, R.string.menu_settings)
        private val NAV_IDS = intArrayOf(R.id.nav_home, R.id.nav_categories, R.id.nav_videos, R.id.nav_magazines, R.id.nav_my_account, R.id.nav_settings)

        /** Lets the drawer open (and shows its button), or keeps it closed. */
        fun switchDrawerMode(drawerLayout: DrawerLayout, enabled: Boolean, actionBar: ActionBar) {
            // LOCKED_CLOSED stops the drawer from being swiped open.
            drawerLayout.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            actionBar.setDisplayHomeAsUpEnabled(enabled)
        }
    }
}
