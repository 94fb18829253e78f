/*
 * Handles editor actions from SearchActivity's search field. The IME search action starts a search
 * from offset 0 with the activity's current query, closes the suggestion dropdown and hides the
 * keyboard. Returning true marks that action as handled, and every other action id returns false.
 */
package ui.personal

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixratix.mit.ui.personal.SearchActivity
import kotlinx.android.synthetic.main.activity_search.*

/**
 * Editor action listener
 */
class SearchEditorActionListener(
        private val activity: SearchActivity
) : TextView.OnEditorActionListener {
    // The query comes from activity.query, which SearchTextWatcher keeps trimmed, not from the
    // TextView p0. The keyboard is hidden with the focused view's window token, or with a new
    // View's token when nothing has focus.
    override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
        /**
         * Setup activity
         */
        val activity = activity
        /**
         * Setup editor result
         */
        var editorResult = false
        /**
         * Check action ID
         */
        when (actionId) {
            /**
             * On search button clicked
             */
            EditorInfo.IME_ACTION_SEARCH -> {
                /**
                 * Search queries
                 */
                activity.viewModel.search(0, activity.query)
                /**
                 * Hide suggestions
                 */
                activity.search_field.dismissDropDown()
                /**
                 * Hide keyboard
                 */
                (activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        (activity.currentFocus
                                ?: View(activity)).windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                )
                /**
                 * Set editor result
                 */
                editorResult = true
            }
        }
        /**
         * return set result
         */
        return editorResult
    }

}
