/*
 * Loads more saved articles when the user scrolls down close to the end of the fragment's list.
 */
package ui.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.R

class InfiniteScrollListener(
        private val fragment: SavedArticlesFragment,
        private val viewModel: SavedArticlesViewModel) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { //check for scroll down


            val layoutManager = fragment.view!!.findViewById<RecyclerView>(R.id.rv_saved_articles).layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // Fires once the last visible row is within three of the end: with 20 items, size - 3
            // is 17, so position 17, 18 or 19 triggers.
            if (lastVisiblePosition >= fragment.items.size - 3) {
                // No request is made while the adapter's loadingMore flag is set.
                if(!fragment.savedArticlesAdapter.loadingMore){
                    // The current item count is passed as text.
                    viewModel.loadMore(fragment.items.size.toString())
                }
            }
        }

    }
}
