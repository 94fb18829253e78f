/*
 * Sizes grid cells for search results: items of view type 1 take one span, and every other type
 * takes two.
 */
package ui.personal

import androidx.recyclerview.widget.GridLayoutManager
import com.ixratix.mit.ui.personal.SearchActivity

class ArticleSpanSizeLookup(private val activity: SearchActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (activity.articlesAdapter.getItemViewType(position) == 1) 1 else 2
    }
}
