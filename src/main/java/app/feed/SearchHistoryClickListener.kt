package app.feed

import android.view.View
import android.view.ViewGroup
import app.model.SearchQuery

/**
 * Hands a tap on a search history row to the adapter's ViewBinder: type 0 is the row's arrow
 * (fill the field), type 1 the row itself (search again). The view's id tells them apart.
 */
class SearchHistoryClickListener(
    private val adapter: SearchHistoryAdapter,
    private val query: SearchQuery,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Other types are ignored. The parent is null for a view not in a layout.
            0, 1 -> adapter.clickListener.bindView(v, v.parent as ViewGroup?, query)
        }
    }
}
