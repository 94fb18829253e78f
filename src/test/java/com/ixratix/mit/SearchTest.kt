/*
 * Drives SearchActivity through its search field: type sets the text and settles, pressSearch
 * sends the IME search action, and results reads the view model's current list. History is read
 * from a second SearchActivity opened after searches in the first, so stored queries must outlive
 * the activity that made them. Suggestions are read from the activity's suggestions list and
 * picked through the field's item click listener rather than by touching the popup.
 */
package com.ixratix.mit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.personal.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: search, its history and its suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : ServerTest() {

    private fun open(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle()
        return activity
    }

    private fun SearchActivity.type(text: String) {
        findViewById<AutoCompleteTextView>(R.id.search_field).setText(text)
        settle()
    }

    private fun SearchActivity.pressSearch() {
        findViewById<AutoCompleteTextView>(R.id.search_field).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    /**
     * The !! throws if no search or history action has set the results yet, which fails the test
     * at that call.
     */
    private fun SearchActivity.results() = viewModel.searchResults.value!!

    @Test
    fun queryListsMatchesNewestFirstAndPagesOnScroll() {
        val activity = open()
        activity.type("an")
        activity.pressSearch()
        // "an" matches more than one page: the first page holds 10 results sorted by articleDate
        // newest first, and the scroll loads the last 2, for 12 in all in both the results and the
        // adapter.
        assertEquals(10, activity.results().size)
        val dates = activity.results().map { it.articleDate }
        assertEquals(dates.sortedDescending(), dates)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rv_search_results).visibility)

        val list = activity.findViewById<RecyclerView>(R.id.rv_search_results)
        list.scrollBy(0, 20000)
        settle()
        assertEquals(12, activity.results().size)
        assertEquals(12, activity.articlesAdapter.itemCount)

        activity.type("zebra")
        activity.pressSearch()
        // A query with no matches must switch to the error layout and show the no_results text.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_layout).visibility)
        assertEquals(activity.getString(R.string.no_results), activity.findViewById<TextView>(R.id.error_message).text.toString())
    }

    @Test
    fun historyKeepsQueriesNewestFirstAndSearchesAgain() {
        val first = open()
        first.type("solar")
        first.pressSearch()
        first.type("moon")
        first.pressSearch()

        val activity = open()
        val history = activity.findViewById<RecyclerView>(R.id.rv_search_history)
        // A fixed measure and layout make the RecyclerView create its view holders; without them,
        // findViewHolderForAdapterPosition returns null.
        history.measure(0, 0); history.layout(0, 0, 480, 800)
        assertEquals(2, history.adapter!!.itemCount)
        // History lists the newest query first, so position 1 holds the older query, "solar".
        val row = history.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("solar", row.findViewById<TextView>(R.id.query).text.toString())

        // add_as_query only fills the field and leaves the results empty; clicking the row itself
        // runs the search.
        row.findViewById<View>(R.id.add_as_query).performClick()
        settle()
        assertEquals("solar", activity.findViewById<AutoCompleteTextView>(R.id.search_field).text.toString())
        assertTrue(activity.results().isEmpty())

        row.findViewById<View>(R.id.search_history_root).performClick()
        settle()
        assertEquals(listOf("Solar panels on every roof"), activity.results().map { it.title })
    }

    @Test
    fun typingShowsSuggestionsThatSearchOrOpen() {
        val activity = open()
        activity.type("la")
        val field = activity.findViewById<AutoCompleteTextView>(R.id.search_field)
        val phrases = activity.suggestions.map { it.getPhrase() }
        assertTrue(phrases.toString(), phrases.contains("language"))
        assertEquals(phrases.size, field.adapter.count)
        assertTrue(field.isPopupShowing)

        // A navigational suggestion must open its article directly instead of running a search.
        val navigational = activity.suggestions.indexOfFirst { it.suggestionType == "navigational" }
        field.onItemClickListener.onItemClick(null, null, navigational, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, opened.component!!.className)

        // Typing again brings the suggestions back before the second pick.
        activity.type("la")
        // Picking the phrase suggestion "language" must run a search for it, which returns two
        // titles.
        field.onItemClickListener.onItemClick(null, null, activity.suggestions.indexOfFirst { it.getPhrase() == "language" }, 0)
        settle()
        assertEquals(listOf("Language models in the classroom", "Translating sign language"), activity.results().map { it.title })
    }
}
