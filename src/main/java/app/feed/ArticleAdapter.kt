/*
 * Shows a list of articles, with an optional progress row after them. Row count, view type and
 * holder creation all depend on showLoading. Positions past the last article map to type 0, which
 * gets a placeholder holder, and every article position maps to type 1. Article holders route
 * clicks on the row, save and share views to nestedOnClick, passing the article at the holder's
 * current position.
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
import app.ui.section.PlaceholderHolder
import com.ixratix.mit.R
import java.util.ArrayList

class ArticleAdapter(activity: Activity, articleModels: ArrayList<Article>, nestedOnClick: ViewBinder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity = activity
    val articleModels = articleModels
   val nestedOnClick = nestedOnClick
    /**
     * Assigning this directly skips the notifications that setLoadingVisible sends.
     */
    var showLoading = false 

    /**
     * With 5 articles and loading shown, there are 6 rows, and the extra one sits at index 5.
     */
    override fun getItemCount() = if(showLoading)articleModels.size+1 else articleModels.size

    override fun getItemViewType(position: Int): Int {
        // Position 5 with 5 articles gives 5 > 4, so it is the loading row. Positions 0 to 4 are
        // articles.
        if(position > articleModels.size -1){
            // loading row
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ArticleViewHolder){
            // The icon is set on every bind, so a recycled holder shows the current readLater flag
            // and not an earlier article's flag.
            if(!articleModels[position].readLater)holder.saveButton.setImageResource(R.drawable.ic_save_article) else
                holder.saveButton.setImageResource(R.drawable.filled_save_article)
            holder.titleView.text = articleModels[position].title
            holder.categoryView.text = articleModels[position].categoryName
            ImageLoader.loadImageSimple(articleModels[position].image,activity,holder.articleImage,false)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> ArticleViewHolder(activity.layoutInflater.inflate(R.layout.grid_article_row, parent, false))
        // Any view type other than 1 also gets a progress placeholder.
        0 -> PlaceholderHolder(activity.layoutInflater.inflate(R.layout.mit_progress_bar, parent, false))
        else -> PlaceholderHolder(activity.layoutInflater.inflate(R.layout.mit_progress_bar, parent, false))
    }

    inner class ArticleViewHolder(itemView: View):RecyclerView.ViewHolder(itemView),View.OnClickListener{
        override fun onClick(v: View) {
            // The position is read when the click happens, not when the row is bound. All three
            // clickable views share this handler, so the listener must tell them apart by v.
            nestedOnClick.bindView(v,v.parent as ViewGroup,articleModels[this.adapterPosition])
        }

        var articleImage:ImageView
        var saveButton:ImageView
        var shareButton:ImageView
        var titleView:TextView
        var categoryView:TextView

        init {
            articleImage = itemView.findViewById(R.id.iv_article_image)
            saveButton = itemView.findViewById(R.id.iv_save_article)
            shareButton = itemView.findViewById(R.id.share)
            saveButton.setOnClickListener(this)
            titleView = itemView.findViewById(R.id.tv_article_title)
            categoryView = itemView.findViewById(R.id.tv_category_name)
            itemView.findViewById<LinearLayout>(R.id.ll_root).setOnClickListener(this)
            shareButton.setOnClickListener(this)
        }
    }

    /**
     * The loading row sits after the articles: with 5 articles, showing it notifies an insert at 5
     * and hiding it a removal at 5.
     */
    fun setLoadingVisible(isVisible:Boolean){
        showLoading = isVisible
        if(isVisible)notifyItemInserted(articleModels.size)
        else notifyItemRemoved(itemCount)
    }
}
