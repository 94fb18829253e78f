package accountsettings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page of videos when the list nears its end; the newest video's id keeps the
 * pages in step while new videos are published.
 */
class VideoPagingScrollListener(private val fragment: VideosFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls can ask for more.
        if (dy <= 0) return
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // This fires within three items of the end: with 20 videos, last position 17 triggers it.
        // The loadingMore check keeps one request at a time.
        if (last >= fragment.videos.size - 3 && !fragment.videosAdapter.loadingMore) {
            // The offset is the count already loaded. An empty list sends "" as the newest id.
            fragment.binding.viewModel!!.loadMore(fragment.videos.size, fragment.videos.firstOrNull()?.videoId ?: "")
        }
    }
}
