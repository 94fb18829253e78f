package app.categories

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity

/**
 * Used as scroll listener for the Article List
 *
 */
internal class CategoryScrollListener(private val activity: SingleCategoryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount: Int
        var lastVisibleItemPosition: Int

        // When user scrolling the feed down, load more items
        if (dy > 0) //check for scroll down
        {
            totalItemCount = activity.adapter.itemCount
            lastVisibleItemPosition = ((activity.findViewById(com.ixratix.mit.R.id.rv_tag_articles) as RecyclerView).getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()

            // Loading starts once the last visible row is within 6 of the end; e.g. 30 items
            // triggers at position 24.
            if (lastVisibleItemPosition >= totalItemCount - 6) {


                // The loading check stops repeated scroll events from starting overlapping page
                // requests.
                if (!activity.adapter.showLoading) {
                    activity.viewModel.onPosition(activity.adapter.itemCount, null)
                }
            }
        }
    }
}
