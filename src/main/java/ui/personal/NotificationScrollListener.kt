/*
 * Loads more notifications while a NotificationsFragment's list is scrolled down, checking the
 * last fully visible row and skipping the request while the adapter's loadingMore flag is set.
 */
package ui.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.R

class NotificationScrollListener constructor(private val fragment: NotificationsFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {

            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.rv_notifications)

            val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            val lastCompletelyVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()

            // Request more notifications once the list is scrolled close to its end
            if (lastCompletelyVisibleItem >= fragment.items.size - 3) {
                if (!fragment.notificationsAdapter.loadingMore) {
                    // The item count is the offset, so with 15 items this calls onPosition(15,
                    // null) once row 12 is fully visible.
                    fragment.viewModel.onPosition(fragment.items.size, null)
                }

            }

        }
    }
}
