package ui.personal

import android.text.Editable
import android.text.TextWatcher
import com.ixratix.mit.ui.personal.SearchActivity
import kotlinx.android.synthetic.main.activity_search.*

/**
 * Editable Text Watcher for search field text watching
 */
class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    /**
     * On text changed check if text not empty and text change
     */
    override fun onTextChanged(string: CharSequence?, p1: Int, p2: Int, p3: Int) {
        /**
         * Setup activity
         */
        val activity = activity
        /**
         * Check if search field is empty
         */
        if (string?.isEmpty() != false) {
            /**
             * Clear query
             */
            activity.viewModel.searchResults.value!!.clear()
            // Assigning the same cleared list back makes the LiveData notify observers. Null text
            // is treated as empty.
            activity.viewModel.searchResults.value = activity.viewModel.searchResults.value
            activity.query = ""
        } else {
            /**
             * Check if query changed
             */
            if (activity.query != string.toString()) {
                /**
                 * Replace query
                 */
                activity.query = string.toString().trim()
                /**
                 * Hide dropdown menu for suggestions
                 */
                activity.search_field.dismissDropDown()
                /**
                 * Search query fetch the suggestions
                 */
                activity.viewModel.fetchSuggestions(activity.query)
            }
        }
    }

    // Only onTextChanged drives the search. A trailing space makes the raw text differ from the
    // trimmed stored query, so suggestions are fetched again for the same query.
    override fun afterTextChanged(p0: Editable?) {}
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
