/*
 * Drives endless scrolling on the tag screen. On downward scrolls it reads the tag list's layout
 * manager and asks the activity's view model for the next page.
 */
package app.categories

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.R
import com.ixratix.mit.ui.main_screens.SingleTagActivity

class TagScrollListener(val activity: SingleTagActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val layoutManager = activity.findViewById<RecyclerView>(R.id.rv_tag_articles)
                    .layoutManager as LinearLayoutManager
            // Request the next page once scrolling gets within six items of the end
            if (layoutManager.findLastCompletelyVisibleItemPosition() >= activity.adapter.itemCount - 6 && !activity.adapter.showLoading)
                activity.viewModel.onPosition(activity.adapter.itemCount)
        }
    }
}
