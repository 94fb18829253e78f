/*
 * Shows articles as swipeable rows in a RecyclerView, with one extra progress row at the end while
 * loadingMore is true. setLoading changes that flag and notifies an insert or removal at index
 * articles.size. That keeps getItemCount and getItemViewType in step about which position holds
 * the progress row. One shared ViewBinderHelper, keyed by article id, tracks which row is swiped
 * open, keeps at most one open at a time, and is what clearSwipes closes. Taps on a row's body,
 * save, share or delete view all go to the ViewBinder along with the article at that row.
 */
package app.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImageLoader
import app.model.Article
import app.ui.listeners.ViewBinder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.ixratix.mit.R
import java.util.ArrayList

class ArticleAdapter2(
    private val activity: Activity,
    private val articles: ArrayList<Article>,
    private val clickListener: ViewBinder
) : RecyclerView.Adapter<ArticleAdapter2.BaseArticleViewHolder>() {

    /**
     * Decides whether the trailing progress row is counted; change it through setLoading, because
     * a direct write changes getItemCount without sending RecyclerView an insert or remove event.
     */
    var loadingMore = false
    /**
     * Swipe state is stored by article id rather than by view, so it follows the article across
     * recycled views; setOpenOnlyOne(true) closes the open row when another one opens.
     */
    private val swipeBinder = ViewBinderHelper().apply { setOpenOnlyOne(true) }

    /**
     * Example: 5 articles with loadingMore true gives 6 items, and the sixth is the progress row.
     */
    override fun getItemCount() = if (loadingMore) articles.size + 1 else articles.size

    override fun getItemViewType(position: Int): Int {
        // the extra row past the list is the loading indicator
        if (position > (articles.size - 1)) {
            // With 5 articles, position 5 is greater than 4 and gets type 0, the progress type
            // that onCreateViewHolder checks for; with an empty list, every position is a progress
            // row.
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: BaseArticleViewHolder, position: Int) {
        // Skips the progress row, whose position equals articles.size and has no article behind
        // it.
        if (position < articles.size) {
            val article = articles[position]
            holder.bind(article, position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseArticleViewHolder {
        // Type 0 inflates the progress bar layout; any other type gets a swipeable article row.
        return if (viewType == 0)
            ProgressViewHolder(
                activity.layoutInflater.inflate(
                    R.layout.mit_progress_bar,
                    parent, false
                )
            )
        else SwipeArticleViewHolder(
            activity.layoutInflater.inflate(
                R.layout.swipable_normal_article_row,
                parent, false
            )
        )
    }

    /** Closes every row that was swiped open. */
    fun clearSwipes() = articles.forEach { swipeBinder.closeLayout(it.id) }

    /**
     * The flag is set before notifying, so getItemCount already includes or leaves out the row
     * when RecyclerView handles the event.
     */
    fun setLoading(loading: Boolean) {
        loadingMore = loading
        // The loading row sits after the articles: with 5 articles it is row 5.
        if (loading) notifyItemInserted(articles.size)
        else notifyItemRemoved(articles.size)
    }

    /**
     * Click listeners are attached once, when the holder is created; onClick reads adapterPosition
     * at tap time, so the article passed on is the one now at this row.
     */
    inner class SwipeArticleViewHolder(view: View) : BaseArticleViewHolder(view), View.OnClickListener {
        val articleImage: ImageView
        val saveButton: ImageView
        val titleText: TextView
        val swipeLayout: SwipeRevealLayout

        init {
            articleImage = view.findViewById(R.id.iv_article_image)
            saveButton = view.findViewById(R.id.iv_save_article)
            val shareButton: ImageView = view.findViewById(R.id.share)
            titleText = view.findViewById(R.id.tv_article_title)
            val rootLayout: LinearLayout = view.findViewById(R.id.ll_root)
            val deleteLayout: LinearLayout = view.findViewById(R.id.delete)
            swipeLayout = view.findViewById(R.id.swipe_layout)

            saveButton.setOnClickListener(this)
            rootLayout.setOnClickListener(this)
            shareButton.setOnClickListener(this)
            deleteLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // All four clickable views share this handler and pass themselves as v, so the
            // receiver gets the tapped control together with the article.
            clickListener.bindView(v, v.parent as ViewGroup, articles[adapterPosition])
        }

        override fun bind(article: Article, position: Int, holder: BaseArticleViewHolder) {
            // Binds this layout to the article id, so the helper can restore or close the row by
            // id whichever view shows it.
            swipeBinder.bind(swipeLayout, article.id)
            // recycled rows always start closed
            swipeLayout.close(false)
            // readLater picks the filled save icon; both branches set an icon so a recycled row
            // shows the right one.
            if (article.readLater) saveButton.setImageResource(R.drawable.filled_save_article)
            else saveButton.setImageResource(R.drawable.ic_save_article)
            titleText.text = article.title
            ImageLoader.loadImageSimple(article.image, activity, articleImage, false)
        }
    }

    /**
     * Common base type, so article rows and the progress row fit the adapter's single holder type.
     */
    abstract class BaseArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(article: Article, position: Int, holder: BaseArticleViewHolder)
    }

    class ProgressViewHolder(view: View) : BaseArticleViewHolder(view) {
        /**
         * Left empty because onBindViewHolder never binds the progress row's position.
         */
        override fun bind(article: Article, position: Int, holder: BaseArticleViewHolder) {
        }

    }

}
