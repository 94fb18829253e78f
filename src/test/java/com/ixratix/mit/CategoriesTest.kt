/*
 * Checks the categories tab, a category's screen and a tag's screen against the test server. It
 * covers the list sizes from the server's data, paging by offset, saving to read-later, and how
 * the tab's expanded header swaps with the rows. Screens are built directly, with the extras their
 * activities read.
 */
package com.ixratix.mit

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity
import com.ixratix.mit.ui.main_screens.SingleTagActivity
import app.categories.CategoriesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J4–J6: the categories tab, a category's screen and a tag's screen. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest : ServerTest() {

    @Test
    fun categoriesTabListsTheServersCategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(1)
        settle()
        val list = (activity.currentFragment() as CategoriesFragment).requireView().findViewById<RecyclerView>(R.id.rv_categories)
        // Three rows, one for each category the server returns.
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun categoryListsItsArticlesAndPagesTheNextOffset() {
        val intent = Intent(app, SingleCategoryActivity::class.java).putExtra("CATEGORY_ID", "1").putExtra("CATEGORY_NAME", "Technology")
        val activity = Robolectric.buildActivity(SingleCategoryActivity::class.java, intent).setup().get()
        settle()
        assertEquals(10, activity.viewModel.articles.size)
        // the two sub-categories come first
        assertTrue(activity.adapter.itemCount >= 12)
        // Asking at the adapter's last position loads the next page. Getting 14 articles with 14
        // distinct ids shows the page started after the 10 articles already held, not at the row
        // count of 12.
        activity.viewModel.onPosition(activity.adapter.itemCount, null)
        settle()
        assertEquals(14, activity.viewModel.articles.size)
        assertEquals(14, activity.viewModel.articles.map { it.id }.toSet().size)
    }

    @Test
    fun tagListsItsArticlesAndSavingReachesTheServer() {
        val user = signedIn()
        val intent = Intent(app, SingleTagActivity::class.java).putExtra("TAG_ID", "9").putExtra("TAG_NAME", "Telescopes")
        val activity = Robolectric.buildActivity(SingleTagActivity::class.java, intent).setup().get()
        settle()
        // Tag 9's articles arrive in the server's order, seven in all.
        assertEquals(listOf("102", "106", "112"), activity.viewModel.articles.take(3).map { it.id })
        assertEquals(7, activity.viewModel.articles.size)

        val article = activity.viewModel.articles[1]
        // Calling bindView on a view with the save button's id acts as a tap on save for that
        // article, here 106.
        activity.viewModel.bindView(ImageView(activity).apply { id = R.id.iv_save_article }, null, article)
        settle()
        val saved = runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }
        assertEquals(listOf("106"), saved.map { it.id })
        // The local article object must be updated as well as the server's list.
        assertTrue(article.readLater)
    }

    @Test
    fun anOpenedCategoryHeadsItsListAndTheRowsStay() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showTab(1)
        settle()
        val view = activity.currentFragment()!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_categories)
        // Reads the section names of the rows currently laid out, in order.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_section_name).text.toString() }
        val names = rows()
        // Opening the second row moves its category into the expanded header above the list.
        tap(list.getChildAt(1).findViewById(R.id.btn_load_articles))
        val header = view.findViewById<android.view.View>(R.id.expanded_layout)
        assertEquals(names[1], header.findViewById<TextView>(R.id.tv_section_name).text.toString())
        tap(header.findViewById(R.id.btn_load_articles))
        // Closing the header again must give back the same rows in the same order.
        assertEquals(names, rows())
        // Energy has no colour of its own: it heads the list on a dark card, not on Health's colour
        tap(list.getChildAt(2).findViewById(R.id.btn_load_articles))
        assertEquals("Energy", header.findViewById<TextView>(R.id.tv_section_name).text.toString())
        assertEquals(activity.getColor(R.color.fontDark), header.findViewById<CardView>(R.id.crd_root).cardBackgroundColor.defaultColor)
    }
}
