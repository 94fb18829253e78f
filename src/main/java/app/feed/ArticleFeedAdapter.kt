/*
 * Builds one RecyclerView list out of four feed sections and draws each entry with a holder chosen
 * by its type code. setData copies whichever sections are passed into the adapter's own lists,
 * refills the caller-owned typedEntities list in place in a fixed order, then redraws everything.
 * Holders read back from typedEntities by position, and every click goes to the shared ViewBinder
 * together with the FeedItem at the clicked position. The slider, grid and video rows create a
 * fresh nested adapter each time they are bound.
 */
package app.feed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImageLoader
import app.model.Article
import app.model.Video
import app.ui.listeners.ViewBinder
import app.util.ViewUtils
import com.github.islamkhsh.CardSliderViewPager
import com.ixratix.mit.R

/**
 * Feed adapter: the slider, article rows, the grid of highlighted
 * articles, the videos row, the load more rows and the most read
 * section all live in this single list. The slider, grid and videos
 * rows delegate their content to nested adapters.
 *
 * Item view types (stored in [FeedItem.type]):
 *   0 — hero slider (ArticleSliderAdapter)
 *   1 — small article row
 *   2 — big article layout
 *   3 — grid of 4 highlighted articles (ArticleAdapter)
 *   4 — video row
 *   5 — load more after the first articles
 *   6 — load more after the most read articles
 *   7 — section header (most read)
 */
class ArticleFeedAdapter(
    private val activity: Activity,
    private val typedEntities: ArrayList<FeedItem>,
    private val clickListener: ViewBinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Section data the item list is rebuilt from
    private val sliderArticles = ArrayList<Article>()
    /**
     * Section lists are kept between calls, so a later setData that omits a section still rebuilds
     * its rows from the last data given.
     */
    private val firstArticles = ArrayList<Article>()
    private val videos = ArrayList<Video>()
    private val mostReadArticles = ArrayList<Article>()

    /** Rebuilds the item list from the four sections. */
    fun setData(
            sliderArticles: ArrayList<Article>? = null,
            firstArticles: ArrayList<Article>? = null,
            videos: ArrayList<Video>? = null,
            mostReadArticles: ArrayList<Article>? = null
    ) {
        // if new slider data then reset the list to the slider item
        val isNewHeadlines = sliderArticles?.let {
            this.sliderArticles.clear()
            this.sliderArticles.addAll(it)
            // The let block returns the apply result, which is never null, so isNewHeadlines is
            // true exactly when sliderArticles was passed.
            typedEntities.apply {
                clear()
                // The value 1 is never read; SliderViewHolder ignores its item and builds its
                // pages from the stored sliderArticles.
                add(0, FeedItem(1, TYPE_MAIN_SLIDER_ARTICLE))
            }
        } != null

        // otherwise keep only the slider item
        if (!isNewHeadlines && typedEntities.isNotEmpty() && typedEntities.size > 1) {
            // Keeps only index 0, the slider item. If typedEntities is empty and no slider data
            // came, the rebuilt list has no slider row at all.
            typedEntities.subList(1, typedEntities.size).clear()
        }

        // Replaces the stored first articles when given. Layout example for 6 articles: index 0
        // big, 1 to 4 in the grid, the videos row, index 5 as a normal row, and nothing from index
        // 8 on. With one article the grid row is still added, holding an empty list.
        val originalFirstArticlesSize = firstArticles?.let {
            val size = this.firstArticles.size
            this.firstArticles.clear()
            this.firstArticles.addAll(it)
            // True only when the new page has the same size as the stored one, which hides the
            // load more row: 10 stored and 10 passed gives true, 10 stored and 20 passed gives
            // false. When firstArticles is not passed the result is false, so the row is shown.
            it.size == size
        } ?: false

        // Videos have no size check. When first articles exist the videos row is added even if it
        // is empty; when they don't, it is added only if non-empty.
        videos?.let {
            this.videos.clear()
            this.videos.addAll(it)
        }

        // Same size check for the most read section; it decides whether the type 6 row is added.
        val originalMostReadSize = mostReadArticles?.let {
            val size = this.mostReadArticles.size
            this.mostReadArticles.clear()
            this.mostReadArticles.addAll(it)
            it.size == size
        } ?: false

        // check if first articles is empty
        if (this.firstArticles.isEmpty()) {
            // if videos list is not empty then show videos list else dont show
            if (this.videos.isNotEmpty()) {
                // videos row as full list of items
                typedEntities.add(FeedItem(this.videos, TYPE_NESTED_VIDEOS))
            }
        } else {
            // else show the first articles together with the videos row
            /* add first article as big layout */
            typedEntities.add(FeedItem(this.firstArticles[0], TYPE_BIG_ARTICLE_LAYOUT))

            /* then show 4 articles in grid layout */
            typedEntities.add(
                    FeedItem(
                            ArrayList(this.firstArticles.subList(1, minOf(5, this.firstArticles.size))),
                            TYPE_NESTED_HIGHLIGHTED_ARTICLES
                    )
            )

            // Videos
            typedEntities.add(FeedItem(this.videos, TYPE_NESTED_VIDEOS))

            /* add next 3 articles as normal view */
            typedEntities.addAll(this.firstArticles.subList(minOf(5, this.firstArticles.size), minOf(8, this.firstArticles.size)).map { FeedItem(it, TYPE_NORMAL_ARTICLE) })

            /* add 9th article as big layout */
            if (this.firstArticles.size > 8) typedEntities.add(FeedItem(this.firstArticles[8], TYPE_BIG_ARTICLE_LAYOUT))

            /* add all other articles as normal view */
            typedEntities.addAll(
                    this.firstArticles.subList(minOf(9, this.firstArticles.size), this.firstArticles.size).map {
                        // Index 0 is big, 1 to 4 go to the grid, 5 to 7 are normal rows, 8 is big,
                        // and 9 onwards are normal rows; a shorter page fills what it can.
                        FeedItem(it, TYPE_NORMAL_ARTICLE)
                    }
            )

            // Load more
            if (!originalFirstArticlesSize) {
                // The value 1 is not read by LoadMoreViewHolder; on click the listener receives
                // this FeedItem, and its type 5 is the only thing separating it from the most read
                // load more row.
                typedEntities.add(
                        FeedItem(
                                value = 1,
                                type = TYPE_LOADING
                        )
                )
            }
        }

        // Most read articles section
        // Make sure the list is not empty
        if (this.mostReadArticles.isNotEmpty()) {
            // Section header
            typedEntities.add(
                    FeedItem(
                            activity.getString(R.string.most_read),
                            TYPE_HEADER
                    )
            )
            // First big article
            typedEntities.add(
                    FeedItem(
                            this.mostReadArticles.first(),
                            TYPE_BIG_ARTICLE_LAYOUT
                    )
            )
            // The rest of the articles
            typedEntities.addAll(
                    this.mostReadArticles
                            .subList(1, this.mostReadArticles.size)
                            .map { FeedItem(it, TYPE_NORMAL_ARTICLE) }
            )
            // Load more
            if (!originalMostReadSize) {
                // Also added when mostReadArticles was not passed in this call, since the size
                // check then gives false.
                typedEntities.add(
                        FeedItem(
                                value = 1,
                                type = TYPE_LOAD_MORE
                        )
                )
            }
        }

        // Every row may have changed position or type, so the whole list is redrawn instead of
        // notifying single positions.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = typedEntities.size

    /**
     * The view type is the FeedItem's type code, which onCreateViewHolder maps back to a holder
     * class.
     */
    override fun getItemViewType(position: Int): Int = typedEntities[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.let {
            it as FeedViewHolder
            // Inside takeIf, it is typedEntities, not the holder. A position past the end gives a
            // null item instead of an index error; holders that use item!! need a non-null item.
            it.bind(typedEntities.takeIf { position < it.size }?.get(position), position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 5 and 6 share one layout and holder; any other unknown type falls back to a normal
        // article row.
        return when (viewType) {
            TYPE_MAIN_SLIDER_ARTICLE -> SliderViewHolder(
                    activity.layoutInflater.inflate(
                            R.layout.main_articles_layout,
                            parent,
                            false
                    )
            )
            TYPE_NORMAL_ARTICLE -> ArticleViewHolder(
                    activity.layoutInflater.inflate(
                            R.layout.normal_article_row,
                            parent,
                            false
                    )
            )
            TYPE_BIG_ARTICLE_LAYOUT -> BigArticleViewHolder(
                    activity.layoutInflater.inflate(
                            R.layout.big_detailed_article_layout,
                            parent,
                            false
                    )
            )
            TYPE_NESTED_HIGHLIGHTED_ARTICLES -> GridArticlesViewHolder(
                    activity.layoutInflater.inflate(
                            R.layout.grid_article_main_layout,
                            parent,
                            false
                    )
            )
            TYPE_NESTED_VIDEOS -> VideosViewHolder(
                    activity.layoutInflater.inflate(R.layout.video_layout, parent, false)
            )
            TYPE_LOADING -> LoadMoreViewHolder(
                    activity.layoutInflater.inflate(R.layout.load_more_layout, parent, false)
            )
            TYPE_LOAD_MORE -> LoadMoreViewHolder(
                    activity.layoutInflater.inflate(R.layout.load_more_layout, parent, false)
            )
            TYPE_HEADER -> HeaderViewHolder(
                    activity.layoutInflater.inflate(R.layout.header_item, parent, false)
            )
            else -> ArticleViewHolder(
                    activity.layoutInflater.inflate(R.layout.normal_article_row, parent, false)
            )
        }
    }

    // ViewHolders:

    abstract class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder receives its item, its position and itself; only the slider holder uses the
         * holder argument.
         */
        abstract fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder)
    }

    private inner class HeaderViewHolder(view: View) : FeedViewHolder(view), View.OnClickListener {

        private val titleView = itemView.findViewById<TextView>(R.id.title)

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            // Reads the title from typedEntities at adapterPosition rather than from item; the
            // value is the most read string that setData puts there.
            titleView.text = typedEntities[adapterPosition].value as String
        }

        override fun onClick(v: View?) {

        }

    }

    private inner class BigArticleViewHolder(view: View) : FeedViewHolder(view),
            View.OnClickListener {
        private val image = itemView.findViewById<ImageView>(R.id.iv_article_image)
        private val categoryView = itemView.findViewById<TextView>(R.id.tv_category_name)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_article_title)
        private val saveButton = itemView.findViewById<ImageView>(R.id.iv_save_article)

        /**
         * The item must be non-null and hold an Article; readLater chooses between the filled and
         * the outline save icon.
         */
        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            // drawable resource ids
            if (!(item!!.value as Article).readLater) {
                // The save icon follows readLater; the two values are raw drawable ids.
                saveButton.setImageResource(R.drawable.ic_save_article)
            } else {
                saveButton.setImageResource(R.drawable.filled_save_article)
            }
            ImageLoader.loadImageSimple(
                    (item.value as Article).image,
                    activity,
                    image,
                    false
            )
            categoryView.text = (item.value as Article).categoryName
            titleView.text = (item.value as Article).title
        }

        /**
         * Save, share and the root view share one listener, and bindView receives the clicked
         * view, so it can tell which of the three was pressed.
         */
        init {
            val shareView = itemView.findViewById<ImageView>(R.id.share)
            saveButton.setOnClickListener(this)
            shareView.setOnClickListener(this)
            itemView.findViewById<View>(R.id.root).setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The item is looked up by adapterPosition at click time, so it matches the current
            // list even if rows moved since binding.
            clickListener.bindView(v, v.parent as ViewGroup, typedEntities[adapterPosition])
        }
    }

    private inner class SliderViewHolder(view: View) : FeedViewHolder(view), View.OnClickListener {

        private val viewPager = itemView.findViewById<CardSliderViewPager>(R.id.viewPager)
        private lateinit var pagerAdapter: ArticleSliderAdapter

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            holder as SliderViewHolder
            // Ignores item and builds pages from sliderArticles, so the slider shows whatever the
            // last setData with slider data stored. A new ArticleSliderAdapter is created on every
            // bind.
            activity.let { activity ->
                sliderArticles.let { headlinesArticles ->
                    pagerAdapter = ArticleSliderAdapter(
                            activity,
                            ArrayList(headlinesArticles.map { FeedItem(it, TYPE_NORMAL_ARTICLE) }),
                            clickListener
                    )
                    holder.viewPager.adapter = pagerAdapter
                    pagerAdapter.apply {
                        // ArticleSliderAdapter.bindView reads this articles property, while its
                        // superclass was built from the first copy; both copies hold the same
                        // items.
                        articles =
                                ArrayList(headlinesArticles.map { FeedItem(it, TYPE_NORMAL_ARTICLE) })
                        notifyDataSetChanged()
                    }
                }
            }
        }

        init {
            itemView.findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Only the search icon registers this listener, and no item is attached, so bindView
            // receives null.
            clickListener.bindView(v, v.parent as ViewGroup, null)
        }
    }

    private inner class GridArticlesViewHolder(view: View) : FeedViewHolder(view) {
        private var gridRecycler = itemView.findViewById<RecyclerView>(R.id.rv_grid_articles)
        private lateinit var gridAdapter: ArticleAdapter

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            activity.let {
                // The cast is unchecked: the value must be the ArrayList built for type 3 in
                // setData. A new adapter and a two-column grid manager are installed on every
                // bind.
                gridAdapter = ArticleAdapter(
                        it,
                        item!!.value as ArrayList<Article>,
                        clickListener
                )
                gridRecycler.layoutManager = GridLayoutManager(activity, 2)
                gridRecycler.adapter = gridAdapter
            }
        }
    }

    private inner class VideosViewHolder(view: View) : FeedViewHolder(view) {
        private val videosRecycler = itemView.findViewById<RecyclerView>(R.id.rv_videos)
        private lateinit var videosAdapter: VideoAdapter

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            activity.let {
                // The value must be the video list stored in setData; the row scrolls horizontally
                // and shares the feed's click listener.
                videosAdapter = VideoAdapter(it, item!!.value as ArrayList<Video>, R.layout.video_row, clickListener)
                videosRecycler.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
                videosRecycler.adapter = videosAdapter
            }
        }
    }

    private inner class ArticleViewHolder(view: View) : FeedViewHolder(view), View.OnClickListener {

        private val saveButton = itemView.findViewById<ImageView>(R.id.iv_save_article)
        private val image = itemView.findViewById<ImageView>(R.id.iv_article_image)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_article_title)

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            // drawable resource ids
            if (!(item!!.value as Article).readLater) {
                saveButton.setImageResource(R.drawable.ic_save_article)
            } else {
                saveButton.setImageResource(R.drawable.filled_save_article)
            }
            titleView.text = (item.value as Article).title
            ImageLoader.loadImageSimple(
                    (item.value as Article).image,
                    activity,
                    image,
                    false
            )
        }

        init {
            val shareView = itemView.findViewById<ImageView>(R.id.share)
            // The save icon, the ll_root row and the share icon all route to onClick, which passes
            // the item at the current adapterPosition.
            saveButton.setOnClickListener(this)
            val llRoot = itemView.findViewById<LinearLayout>(R.id.ll_root)
            llRoot.setOnClickListener(this)
            shareView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            clickListener.bindView(v, v.parent as ViewGroup, typedEntities[adapterPosition])
        }
    }

    private inner class LoadMoreViewHolder(view: View) : FeedViewHolder(view), View.OnClickListener {

        private val loadMoreButton = itemView.findViewById<Button>(R.id.load_more)
        private val progressView = itemView.findViewById<View>(R.id.progress)

        override fun bind(item: FeedItem?, position: Int, holder: FeedViewHolder) {
            // Each bind resets the row to idle, with the button shown and progress hidden, since a
            // recycled holder may still show progress from an earlier click.
            ViewUtils.setVisible(loadMoreButton)
            ViewUtils.setGone(progressView)
            loadMoreButton.apply {
                setOnClickListener(this@LoadMoreViewHolder)
            }
        }

        override fun onClick(view: View?) {
            // The listener is called first, whatever the network state, with the FeedItem of type
            // 5 or 6 at this position.
            clickListener.bindView(view!!, view.parent as ViewGroup, typedEntities[adapterPosition])

            // If already connecting or connected then show progress
            val cm = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // activeNetworkInfo may be null when there is no network; the == true check treats
            // that as offline and leaves the button showing.
            if (activeNetwork?.isConnectedOrConnecting == true) {
                ViewUtils.setGone(loadMoreButton)
                ViewUtils.setVisible(progressView)
            }
        }
    }


    /** Holds the value and the view type of one feed item. */
    class FeedItem(
            val value: Any,
            val type: Int
    )

    companion object {
        /**
         * These codes are both FeedItem types and RecyclerView view types, so each must stay
         * distinct and match a branch in onCreateViewHolder.
         */
        private const val TYPE_MAIN_SLIDER_ARTICLE = 0
        private const val TYPE_NORMAL_ARTICLE = 1
        private const val TYPE_BIG_ARTICLE_LAYOUT = 2
        private const val TYPE_NESTED_HIGHLIGHTED_ARTICLES = 3
        private const val TYPE_NESTED_VIDEOS = 4
        private const val TYPE_LOADING = 5
        private const val TYPE_LOAD_MORE = 6
        private const val TYPE_HEADER = 7
    }

}
