/*
 * Acts on a tapped search suggestion by its suggestionType. A "filter" suggestion becomes the
 * query, fills the search field and runs a search from offset 0. A "navigational" suggestion opens
 * article details by the suggestion's id and puts the previous query back in the field. Any other
 * type only reaches the shared tail, which closes the dropdown and hides the keyboard.
 */
package ui.personal

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.ixratix.mit.models.SuggestionModel
import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity
import com.ixratix.mit.ui.personal.SearchActivity
import android.view.inputmethod.InputMethodManager
import kotlinx.android.synthetic.main.activity_search.*

/**
 * Click listener for search suggestions
 */
class SearchSuggestionClickListener(
        private val activity: SearchActivity
) : AdapterView.OnItemClickListener {
    // position indexes activity.suggestions directly, so the list must match the dropdown's order.
    // An element that is not a SuggestionModel throws a ClassCastException, and a null id on a
    // navigational suggestion throws at the !! cast.
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        /**
         * Setup activity
         */
        val activity = activity
        /**
         * Get clicked suggestion
         */
        val suggestion = activity.suggestions[position] as SuggestionModel
        /**
         * Check filter suggestion
         */
        if (suggestion.suggestionType == "filter") {
            /**
             * Set query from suggestion
             */
            activity.query = suggestion.getPhrase()
            /**
             * Replace search field text
             */
            activity.search_field.setText(suggestion.getPhrase())
            /**
             * Hide suggestions
             */
            activity.search_field.dismissDropDown()
            /**
             * Search clicked query
             */
            activity.viewModel.search(0, activity.query)
        } else {
            /**
             * check if navigation to article
             */
            if (suggestion.suggestionType == "navigational") {
                /**
                 * Navigate to article details
                 */
                activity.startActivity(
                        ArticleDetailsActivity.newIntent(
                                activity,
                                null,
                                suggestion.id!!
                        )
                )
                // Setting the text back to activity.query passes through SearchTextWatcher, which
                // finds it equal to the query and so fetches no suggestions.
                activity.search_field.dismissDropDown()
                /**
                 * Setup query in search field
                 */
                activity.search_field.setText(
                        activity.query
                )
            }
        }
        /**
         * Hide suggestions
         */
        activity.search_field.dismissDropDown()
        /**
         * Hide keyboard
         */
        (activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}
