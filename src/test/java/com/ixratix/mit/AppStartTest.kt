/*
 * Starts the app under Robolectric and checks three things: each screen's view model factory
 * resolves from the application's Kodein graph, MainActivity opens on tab 0 with HomeFragment
 * shown, and tabs 1 to 5 can each be selected.
 */
package com.ixratix.mit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.categories.ProductsViewModelFactory
import app.categories.ViewModelFactory
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServerTest() {
    @Test
    fun launcherShowsTheHomeTab() {
        // Reads the graph from the MITController application, so a missing binding throws here and
        // not when a screen opens.
        val graph = (RuntimeEnvironment.getApplication() as MITController).kodein.direct
        // one factory a screen, as the screens ask for them
        assertNotNull(graph.instance<ViewModelFactory>())
        assertNotNull(graph.instance<accountsettings.MainScreensViewModelFactory>())
        assertNotNull(graph.instance<app.categories.SavedArticlesViewModelFactory>())
        assertNotNull(graph.instance<ProductsViewModelFactory>())
        assertNotNull(graph.instance<accountsettings.SettingsViewModelFactory>())
        assertNotNull(graph.instance<ui.personal.PersonalCategoriesViewModelFactory>())
        assertNotNull(graph.instance<app.auth.ForgotPasswordViewModelFactory>())
        assertNotNull(graph.instance<accountsettings.MailNewsViewModelFactory>())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work queued on the main looper, such as fragment transactions, before the tab
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.currentTab)
        assertTrue(activity.currentFragment() is HomeFragment)
        // every tab opens from the drawer
        for (tab in 1..5) {
            // Each switch is idled before currentTab is read, so the check sees the finished
            // change.
            activity.showTab(tab)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, activity.currentTab)
        }
    }
}
