package ui.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_for_you.*

class ForYouScrollListener(private val fragment: ForYouFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls can reach the end of the list.
        if (dy > 0) {
            val layoutManager =
                fragment.rv_for_you.layoutManager as LinearLayoutManager

            // A page is requested once the last visible item is within three of the end; the
            // loading flag blocks repeat requests while a page is being fetched.
            val pos = layoutManager.findLastVisibleItemPosition()
            val numItems = fragment.articles.size

            // Request the next page when three items are left to show
            if (pos >= numItems - 3 && !fragment.forYouAdapter.showLoading) {
                // The current list size is the offset of the next page, e.g. 20 loaded articles
                // request from offset 20.
                fragment.viewModel.onPosition(fragment.articles.size, null)
            }
        }
    }
}
