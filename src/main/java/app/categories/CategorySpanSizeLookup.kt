/*
 * Grid items whose view type in the activity's adapter is 4 take a span of two; every other item
 * takes one.
 */
package app.categories

import androidx.recyclerview.widget.GridLayoutManager
import com.ixratix.mit.ui.main_screens.SingleCategoryActivity

class CategorySpanSizeLookup(private val activity: SingleCategoryActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        val isWide = activity.adapter.getItemViewType(position) == 4
        return if (isWide) 2 else 1
    }

}
