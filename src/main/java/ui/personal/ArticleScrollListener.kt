/*
 * Requests the next page of search results when a SearchActivity's result list is scrolled near
 * its end, using the activity's adapter and view model.
 */
package ui.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.R
import com.ixratix.mit.ui.personal.SearchActivity

class ArticleScrollListener(private val activity: SearchActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        if (dy > 0) {

            val recyclerView = activity.findViewById<RecyclerView>(R.id.rv_search_results)

            val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            val lastCompletelyVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()

            // Request the next page once the list is scrolled close to its end
            if (lastCompletelyVisibleItem >= activity.articlesAdapter.itemCount - 6) {
                if (!activity.articlesAdapter.showLoading) {
                    // The adapter's item count is the offset, so with 30 items, position 24 fully
                    // visible triggers search(30, query) unless showLoading is set.
                    activity.viewModel.search(activity.articlesAdapter.itemCount, activity.query)
                }

            }

        }

    }
}
