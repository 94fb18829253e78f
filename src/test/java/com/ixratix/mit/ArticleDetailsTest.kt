/*
 * Drives ArticleDetailsActivity against the test server and covers four things: loading an article
 * by id, toggling read-later, the text-size slider, and the links from the category and the tags.
 * Each test opens the screen through open, then checks either the views or the server's own lists.
 */
package com.ixratix.mit

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.helpers.MitPreferences
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.main_screens.SingleTagActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the article screen. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest : ServerTest() {

    /**
     * Builds the intent from an id alone, runs the activity through setup, then calls settle
     * before the caller checks the article.
     */
    private fun open(id: String): ArticleDetailsActivity {
        val intent = ArticleDetailsActivity.newIntent(app, null, id)
        val activity = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        settle()
        return activity
    }

    @Test
    fun openingByIdShowsTheServersArticle() {
        val activity = open("105")
        assertEquals("Language models in the classroom", activity.findViewById<TextView>(R.id.tv_article_title).text.toString())
        assertEquals("Lina Haddad", activity.findViewById<TextView>(R.id.tv_author).text.toString())
        assertEquals("Artificial intelligence", activity.findViewById<TextView>(R.id.category_name).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_article_tags).text.contains("#Education"))
    }

    @Test
    fun saveTogglesReadLaterOnTheServer() {
        // Saving needs a signed-in user, so the user signs in before the screen opens.
        val user = signedIn()
        val activity = open("105")
        activity.findViewById<android.view.View>(R.id.iv_save_article).performClick()
        settle()
        // The first click adds 105 to the user's list, which is read back from the server's first
        // page. The second click must remove it again.
        assertEquals(listOf("105"), runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }.map { it.id })
        activity.findViewById<android.view.View>(R.id.iv_save_article).performClick()
        settle()
        assertTrue(runBlocking { api.getReadLaterList(user.loggedInId!!, "0").body()!! }.isEmpty())
    }

    @Test
    fun textSizeIsKeptAndTagsOpen() {
        val activity = open("105")
        // Slider progress maps to the stored size with an offset of 8: progress 14 gives 22 here,
        // and 18 gives 26 in the drag test.
        activity.viewModel.setProgress(activity.findViewById<AppCompatSeekBar>(R.id.range_seekbar), 14)
        assertEquals(22, MitPreferences.getFontSize())
        // textSize is in pixels, and dividing by scaledDensity turns it back into sp so it can be
        // compared with 22.
        assertEquals(22f, activity.findViewById<TextView>(R.id.tv_example_text).textSize / activity.resources.displayMetrics.scaledDensity, 0.5f)
        val next = open("101")
        // A newly opened article starts its slider at the kept position 14.
        assertEquals(14, next.viewModel.fontSize.value)

        activity.findViewById<android.view.View>(R.id.category_name).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("11", opened.getStringExtra("CATEGORY_ID"))

        // Clicks the first clickable span in the tag line, which must open the screen for tag 8.
        val tags = activity.findViewById<TextView>(R.id.tv_article_tags)
        (tags.text as Spanned).getSpans(0, tags.text.length, ClickableSpan::class.java)[0].onClick(tags)
        val tag = shadowOf(activity).nextStartedActivity
        assertEquals(SingleTagActivity::class.java.name, tag.component!!.className)
        assertEquals("8", tag.getStringExtra("TAG_ID"))
    }

    @Test
    fun textSizeSliderTakesAFinger() {
        val activity = open("105")
        tap(activity.findViewById(R.id.iv_font_size))
        val bar = activity.findViewById<AppCompatSeekBar>(R.id.range_seekbar)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // right to left: the left end is the largest size
        drag(bar.rootView, at[0] + bar.width / 2f, at[1] + bar.height / 2f, at[0].toFloat())
        assertEquals(18, bar.progress)
        assertEquals(26, MitPreferences.getFontSize())
    }
}
