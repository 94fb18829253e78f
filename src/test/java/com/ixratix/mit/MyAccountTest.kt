/*
 * Exercises MainActivity's tab at index 4 and the fragments that MyAccountFragment exposes:
 * subjects, for you, saved articles and notifications. Most tests sign in, seed the server through
 * api, open the tab with myAccount and read each fragment's item list after settle. Some tests
 * hold the server's monitor with synchronized(server), look at loading indicators inside that
 * block, and let the answers land with settle afterwards. Others destroy the activity or stop the
 * server while requests are out, and use crashIn to check that nothing reaches the
 * uncaught-exception handler. One test checks that the fragments' static listeners are cleared
 * only when the screen that set them closes.
 */
package com.ixratix.mit

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.categories.CategoriesFragment
import app.feed.ArticleFeedAdapter
import app.model.Category
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.personal.ForYouFragment
import ui.personal.MyAccountFragment
import ui.personal.SavedArticlesFragment

/** J14–J17: interests, for you, saved articles and notifications. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest : ServerTest() {

    private fun myAccount(): Pair<MainActivity, MyAccountFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(4)
        settle()
        return activity to activity.currentFragment() as MyAccountFragment
    }

    @Test
    fun savingInterestsFillsForYou() {
        signedIn()
        val (_, account) = myAccount()
        val subjects = account.subjectsFragment.requireView().findViewById<RecyclerView>(R.id.rv_subjects)
        // The rows at positions 1 and 2 must carry the categories whose ids are "21" and "3"; the
        // final for-you check depends on that order of the three subjects.
        assertEquals(3, subjects.adapter!!.itemCount)
        // choose Health and Energy
        subjects.layoutManager!!.findViewByPosition(1)!!.findViewById<TextView>(R.id.tv_subject_name).performClick()
        subjects.layoutManager!!.findViewByPosition(2)!!.findViewById<TextView>(R.id.tv_subject_name).performClick()
        // After the save, settle lets the server answer before interestsFragment.articles is read.
        account.subjectsFragment.requireView().findViewById<android.view.View>(R.id.btn_save).performClick()
        settle()
        val forYou = account.interestsFragment.articles
        assertTrue(forYou.isNotEmpty())
        assertTrue(forYou.all { it.categoryId in setOf("21", "3") })
    }

    @Test
    fun forYouWithoutInterestsSaysSo() {
        signedIn()
        val (_, account) = myAccount()
        val forYou = account.interestsFragment.requireView()
        // With no saved interests, the for-you page must show the no_for_you_articles text in its
        // error view instead of a list.
        assertEquals(account.getString(R.string.no_for_you_articles), forYou.findViewById<TextView>(R.id.error_message).text.toString())
    }

    @Test
    fun savedListAndSwipeDelete() {
        val user = signedIn()
        runBlocking {
            api.addReadLater(user.loggedInId!!, "104")
            api.addReadLater(user.loggedInId!!, "105")
        }
        val (activity, account) = myAccount()
        // Pager page 2 is the saved list; the refresh is called by hand so the list picks up the
        // two ids added on the server.
        activity.findViewById<RtlViewPager>(R.id.view_pager).setCurrentItem(2, false)
        val saved = account.knowledgeFragment
        (saved.binding.viewModel as ui.personal.SavedArticlesViewModel).onRefresh()
        settle()
        assertEquals(setOf("104", "105"), saved.items.map { it.id }.toSet())
        val list = saved.requireView().findViewById<RecyclerView>(R.id.rv_saved_articles)
        val row = list.layoutManager!!.findViewByPosition(0)!!
        val deleted = saved.items[0].id
        // a swipe towards the row's start (right, as the app's layout runs right to left)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The drag starts a quarter of the way across the row and ends three quarters across, so
        // the finger moves half a row width to the right; for a 400 px row at x 0, it goes from
        // 100 to 300. tap then goes through the window, so the row's swiped state decides what
        // receives the touch.
        drag(row.rootView, at[0] + row.width / 4f, at[1] + row.height / 2f, at[0] + row.width * 3 / 4f)
        tap(row.findViewById(R.id.delete))
        // deleted was read before the swipe, so it names whatever item sat at position 0; the
        // server and the fragment must both hold the other id, in the same order.
        assertEquals(1, saved.items.size)
        val left = runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }.map { it.id }
        assertEquals(setOf("104", "105") - deleted, left.toSet())
        assertEquals(left, saved.items.map { it.id })
    }

    @Test
    fun theSavedListPagesInSavedOrderAndKeepsItsRows() {
        val user = signedIn()
        val ids = (101..113).map { it.toString() }
        // The 2 ms sleep spaces the saves in time, so newest-first order must run from 113 down to
        // 101.
        runBlocking { ids.forEach { api.addReadLater(user.loggedInId!!, it); Thread.sleep(2) } }
        val (activity, account) = myAccount()
        activity.findViewById<RtlViewPager>(R.id.view_pager).setCurrentItem(2, false)
        val saved = account.knowledgeFragment
        val list = saved.requireView().findViewById<RecyclerView>(R.id.rv_saved_articles)
        // a fresh device shows the first page, and the scroll brings the rest
        assertEquals(ids.reversed().take(10), saved.items.map { it.id })
        list.scrollBy(0, 100000)
        settle()
        assertEquals(ids.reversed(), saved.items.map { it.id })
        // the device now holds them all: the refreshed page shows them, and a scroll keeps them
        (saved.binding.viewModel as ui.personal.SavedArticlesViewModel).onRefresh()
        settle()
        list.scrollBy(0, 100000)
        settle()
        assertEquals(ids.reversed(), saved.items.map { it.id })
    }

    @Test
    fun notificationOpensItsArticle() {
        signedIn()
        val (activity, account) = myAccount()
        val notifications = account.notificationsFragment
        notifications.viewModel.onRefresh()
        settle()
        // The server returns these three notifications for this user in this order; the first row,
        // for 103, is the one clicked.
        assertEquals(listOf("103", "201", "101"), notifications.items.map { it.articleId })
        val list = notifications.requireView().findViewById<RecyclerView>(R.id.rv_notifications)
        list.layoutManager!!.findViewByPosition(0)!!.findViewById<android.view.View>(R.id.ll_root).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun forYouShowsItsLoadingWhileTheServerAnswers() {
        signedIn()
        val (_, account) = myAccount()
        val forYou = account.interestsFragment
        // Inside the lock the refresh is only sent, so the spinner must be visible and the list
        // hidden. After the block, settle lets the answer in, and the swipe-refresh indicator must
        // then be off.
        synchronized(server) {
            forYou.viewModel.onRefresh()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, forYou.requireView().findViewById<View>(R.id.progress_general).visibility)
            assertEquals(View.GONE, forYou.requireView().findViewById<View>(R.id.rv_for_you).visibility)
        }
        settle()
        assertFalse(forYou.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_for_you).isRefreshing)
        synchronized(server) {
            // Asking at the current size requests the next page; the adapter's loading row must
            // stay until that page answers.
            forYou.viewModel.onPosition(forYou.articles.size, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(forYou.forYouAdapter.showLoading)
        }
        settle()
        assertFalse(forYou.forYouAdapter.showLoading)
    }

    @Test
    fun aFailedNotificationsPageTakesItsLoadingRowAway() {
        signedIn()
        val (activity, account) = myAccount()
        activity.findViewById<RtlViewPager>(R.id.view_pager).setCurrentItem(3, false)
        val notifications = account.notificationsFragment
        val list = notifications.requireView().findViewById<RecyclerView>(R.id.rv_notifications)
        synchronized(server) {
            // With the page request out, the list holds its three notifications plus the loading
            // row, which makes four children.
            notifications.viewModel.onPosition(notifications.items.size, null)
            settle()
            assertEquals(4, list.childCount)
            // the connection drops while the page is on its way
            Thread { server.stop() }.start()
            Thread.sleep(300)
        }
        settle()
        assertEquals(3, list.childCount)
    }

    @Test
    fun myAccountLeftWhileItsListsLoadStaysQuiet() {
        signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().showTab(4)
        settle()
        val account = main.get().currentFragment() as MyAccountFragment
        val notifications = account.notificationsFragment
        // the app is left while a page and refreshes are on their way
        assertEquals(null, crashIn {
            synchronized(server) {
                notifications.viewModel.onPosition(notifications.items.size, null)
                notifications.viewModel.onRefresh()
                account.interestsFragment.viewModel.onRefresh()
                (account.knowledgeFragment.binding.viewModel as ui.personal.SavedArticlesViewModel).onRefresh()
                shadowOf(Looper.getMainLooper()).idle()
                main.pause().stop().destroy()
            }
            settle()
        })
    }

    @Test
    fun aClosedMainScreenLetsGoOfItsHooks() {
        signedIn()
        // Showing tabs 1 and 4 creates the home, categories and account fragments, so each screen
        // sets the static hooks that hooks() reads.
        fun opened() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
            it.get().showTab(1)
            it.get().showTab(4)
            settle()
        }
        fun hooks() = listOf(HomeFragment.reloadListener, CategoriesFragment.refreshListener,
                ForYouFragment.instanceListener, SavedArticlesFragment.articleListener)
        val old = opened()
        val newer = opened()
        // the newer screen's hooks stay when the older one closes, and go with their own screen
        old.pause().stop().destroy()
        // Closing the older screen must leave the hooks the newer one set; they are cleared only
        // when the newer screen closes.
        assertTrue(hooks().all { it != null })
        newer.pause().stop().destroy()
        assertEquals(listOf(null, null, null, null), hooks())
    }

    @Test
    fun homeRefreshKeepsSavesAndTheSavedListWorksOffline() {
        signedIn()
        val (activity, account) = myAccount()
        activity.showTab(0)
        settle()
        val home = activity.currentFragment() as HomeFragment
        val article = home.viewModel.articles[0]
        // After this bind and settle, a refresh of the home feed must return the same article with
        // readLater still true.
        home.viewModel.bindView(ImageView(activity).apply { id = R.id.iv_save_article }, null, ArticleFeedAdapter.FeedItem(article, 2))
        settle()
        home.viewModel.onRefresh()
        settle()
        assertTrue(home.viewModel.articles.first { it.id == article.id }.readLater)

        // With the server stopped, the saved list's refresh must still return the one article, so
        // it has to come from data held on the device.
        server.stop()
        (account.knowledgeFragment.binding.viewModel as ui.personal.SavedArticlesViewModel).onRefresh()
        settle()
        assertEquals(listOf(article.id), account.knowledgeFragment.items.map { it.id })
    }

    @Test
    fun aSaveAfterSigningInLeavesTheOldScreensAlone() {
        val old = Robolectric.buildActivity(MainActivity::class.java).setup()
        old.get().showTab(4)
        settle()
        // The old screen was built before signing in and is destroyed afterwards; the new screen's
        // save must then run without a crash and leave readLater set on article 0.
        signedIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        old.pause().stop().destroy()
        settle()
        val home = activity.currentFragment() as HomeFragment
        assertEquals(null, crashIn {
            home.viewModel.bindView(ImageView(activity).apply { id = R.id.iv_save_article }, null, ArticleFeedAdapter.FeedItem(home.viewModel.articles[0], 2))
            settle()
        })
        assertTrue(home.viewModel.articles[0].readLater)
    }
}
