package com.ixratix.mit

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Category
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.personal.MyAccountFragment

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
        assertEquals(3, subjects.adapter!!.itemCount)
        // choose Health and Energy
        subjects.layoutManager!!.findViewByPosition(1)!!.findViewById<TextView>(R.id.tv_subject_name).performClick()
        subjects.layoutManager!!.findViewByPosition(2)!!.findViewById<TextView>(R.id.tv_subject_name).performClick()
        account.subjectsFragment.requireView().findViewById<android.view.View>(R.id.btn_save).performClick()
        settle()
        val forYou = account.interestsFragment.articles
        assertTrue(forYou.isNotEmpty())
        assertTrue(forYou.all { it.categoryId in setOf("21", "3") })
    }

    @Test
    fun savedListAndSwipeDelete() {
        val user = signedIn()
        runBlocking {
            api.addReadLater(user.loggedInId!!, "104")
            api.addReadLater(user.loggedInId!!, "105")
        }
        val (_, account) = myAccount()
        val saved = account.knowledgeFragment
        (saved.binding.viewModel as ui.personal.SavedArticlesViewModel).onRefresh()
        settle()
        assertEquals(setOf("104", "105"), saved.items.map { it.id }.toSet())
        val list = saved.requireView().findViewById<RecyclerView>(R.id.rv_saved_articles)
        val row = list.layoutManager!!.findViewByPosition(0)!!
        val deleted = saved.items[0].id
        row.findViewById<android.view.View>(R.id.delete).performClick()
        settle()
        assertEquals(1, saved.items.size)
        val left = runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }.map { it.id }
        assertEquals(setOf("104", "105") - deleted, left.toSet())
        assertEquals(left, saved.items.map { it.id })
    }

    @Test
    fun notificationOpensItsArticle() {
        signedIn()
        val (activity, account) = myAccount()
        val notifications = account.notificationsFragment
        notifications.viewModel.onRefresh()
        settle()
        assertEquals(listOf("103", "201", "101"), notifications.items.map { it.articleId })
        val list = notifications.requireView().findViewById<RecyclerView>(R.id.rv_notifications)
        list.layoutManager!!.findViewByPosition(0)!!.findViewById<android.view.View>(R.id.ll_root).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, opened.component!!.className)
    }
}
