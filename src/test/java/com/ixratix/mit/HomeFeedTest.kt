/*
 * Runs the home tab against the test server. It covers the featured, feed and most-read lists,
 * paging and refresh, and saving an article both anonymously and signed in. On a fixed 360×720 dp
 * screen it also checks where the header sits and when it hides on scroll. The home helper
 * launches MainActivity and returns its HomeFragment, whose view model the tests drive directly.
 */
package com.ixratix.mit

import android.view.View
import android.widget.ImageView
import app.feed.ArticleFeedAdapter
import app.model.Article
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.activities.MainActivity
import com.ixratix.mit.ui.main_screens.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J2: the home feed against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : ServerTest() {

    private fun home(): HomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return activity.currentFragment() as HomeFragment
    }

    /**
     * A detached ImageView carrying the save id. bindView dispatches on the id, so passing this
     * view acts as tapping save on a row.
     */
    private fun saveButton(home: HomeFragment) = ImageView(home.requireContext()).apply { id = R.id.iv_save_article }

    @Test
    fun feedShowsTheServersArticlesAndLoadsMore() {
        val viewModel = home().viewModel
        assertEquals(listOf("101", "102", "103"), viewModel.featuredArticles.map { it.id })
        // The first page holds 20 feed articles, starting at 104, after the featured 101 to 103.
        assertEquals(20, viewModel.articles.size)
        assertEquals("104", viewModel.articles[0].id)
        assertTrue(viewModel.mostReadArticles.isNotEmpty())

        // Asking at the last position loads the next page: 4 more, 24 in all, with no id repeated.
        viewModel.onPosition(viewModel.articles.size, null)
        settle()
        assertEquals(24, viewModel.articles.size)
        assertEquals(24, viewModel.articles.map { it.id }.toSet().size)

        // a refresh starts the lists again instead of adding to them
        val mostRead = viewModel.mostReadArticles.size
        viewModel.onRefresh()
        settle()
        assertEquals(mostRead, viewModel.mostReadArticles.size)
    }

    @Test
    fun anonymousSaveAsksToLogIn() {
        val home = home()
        val article = home.viewModel.articles[0]
        // No user is signed in, so the save must end at the please-log-in toast.
        home.viewModel.bindView(saveButton(home), null, ArticleFeedAdapter.FeedItem(article, 2))
        settle()
        assertEquals(home.getString(R.string.please_log_in), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedInSaveReachesTheServer() {
        val user = signedIn()
        val home = home()
        val article: Article = home.viewModel.articles[0]
        val button = saveButton(home)
        home.viewModel.bindView(button, null, ArticleFeedAdapter.FeedItem(article, 2))
        settle()
        val saved = runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }
        assertEquals(listOf(article.id), saved.map { it.id })
        assertTrue(article.readLater)
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun headerSitsAboveTheListAndABigCardOpensByTouch() {
        val view = home().requireView()
        val header = view.findViewById<View>(R.id.majarra_layout)
        assertTrue(header.isShown)
        assertEquals(header.bottom, view.findViewById<View>(R.id.srl_home).top)

        val list = view.findViewById<RecyclerView>(R.id.rv_home)
        // view type 2: the big article card
        val big = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).itemViewType == 2 }
        // Tapping the title inside the big card must start ArticleDetailsActivity.
        tap(big.findViewById(R.id.tv_article_title))
        val opened = shadowOf(view.context as MainActivity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, opened.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun aShortScrollBackToTheTopCountsAfreshForTheHeader() {
        val view = home().requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_home)
        // Scrolling down 15 and back 15 returns to the top, so only the next 6 + 1 = 7 px are
        // counted, which is too little to hide the header. If the first 15 were still counted, the
        // total would be 22.
        list.scrollBy(0, 15)
        list.scrollBy(0, -15)
        list.scrollBy(0, 6)
        list.scrollBy(0, 1)
        assertTrue(view.findViewById<View>(R.id.majarra_layout).isShown)
        // Another 40 px makes 47 counted since the top, which must hide the header.
        list.scrollBy(0, 20)
        list.scrollBy(0, 20)
        assertFalse(view.findViewById<View>(R.id.majarra_layout).isShown)
    }
}
