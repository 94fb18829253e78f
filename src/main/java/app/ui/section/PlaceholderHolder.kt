package app.ui.section

import android.view.View
import app.feed.ArticleFeedAdapter

/**
 * Fills a feed slot with no item data; bind leaves the view unchanged.
 */
class PlaceholderHolder(view: View) : ArticleFeedAdapter.FeedViewHolder(view){

    override fun bind(item: ArticleFeedAdapter.FeedItem?, position: Int, holder: ArticleFeedAdapter.FeedViewHolder) {
        // A placeholder row has no data to bind
    }
}
