package app.categories

import androidx.recyclerview.widget.GridLayoutManager
import com.ixratix.mit.ui.main_screens.SingleTagActivity

/**
 * Sets column spans for the tag grid from the adapter's view types.
 */
class TagSpanSizeLookup(val activity: SingleTagActivity) : GridLayoutManager.SpanSizeLookup() {
    // Items of view type 1 take one span, all others take two
    override fun getSpanSize(position: Int): Int =
        if (activity.adapter.getItemViewType(position) != 1) 2 else 1
}
