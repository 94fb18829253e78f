/*
 * Forwards a click to a listener held by the adapter that created it, passing the clicked view,
 * its parent and the item the view stands for. A type code picks the path: 2 for a product holder,
 * whose item is looked up when the click happens, and 0 or 1 for a slider card, whose item is
 * fixed at construction.
 */
package app.feed

import android.view.View
import android.view.ViewGroup

class ActionClickListener : View.OnClickListener {

    /**
     * Routing code read by onClick; a value other than 0, 1 or 2 matches no branch, so the click
     * does nothing.
     */
    private val type: Int
    private val clickAdapter: Any
    private val clickedItem: Any?

    constructor(clickAdapter: ArticleSliderAdapter, clickedItem: ArticleFeedAdapter.FeedItem?, type: Int) {
        this.type = type
        this.clickAdapter = clickAdapter
        this.clickedItem = clickedItem
    }

    constructor(clickAdapter: ProductAdapter, clickedItem: ProductAdapter.ProductViewHolder) {
        // The product form always uses type 2 and stores the holder rather than an item, so the
        // item comes from the holder's adapterPosition at click time and follows later list
        // changes.
        this.type = 2
        this.clickAdapter = clickAdapter
        this.clickedItem = clickedItem
    }

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                (clickAdapter as ProductAdapter).clickListener?.bindView(
                        v,
                        v.parent as ViewGroup?,
                        clickAdapter.items[(clickedItem as ProductAdapter.ProductViewHolder).adapterPosition])
            }
            // Types 0 and 1 take the same path, and the clicked view tells the listener which
            // button was pressed; the non-null ViewGroup cast means the view must have a parent.
            0 -> (clickAdapter as ArticleSliderAdapter).nestedOnClick.bindView(
                    v,
                    v.parent as ViewGroup,
                    clickedItem as ArticleFeedAdapter.FeedItem?
            )
            1 -> (clickAdapter as ArticleSliderAdapter).nestedOnClick.bindView(
                    v,
                    v.parent as ViewGroup,
                    clickedItem as ArticleFeedAdapter.FeedItem?
            )
        }
    }

}
