package observers

import androidx.lifecycle.Observer
import app.model.Article
import com.ixratix.mit.ui.personal.SearchActivity

/**
 * Redraws the search results when the view model's list changes; the adapter shows that list.
 */
class SearchResultsObserver(private val activity: SearchActivity) : Observer<ArrayList<Article>> {
    /**
     * The new list is ignored. This redraw shows current data only while articlesAdapter reads the
     * same list the view model publishes.
     */
    override fun onChanged(value: ArrayList<Article>) {
        activity.articlesAdapter.notifyDataSetChanged()
    }
}
