/*
 * Shows one feed that mixes articles, grid articles and categories, with an optional progress row
 * at the end. Each FeedItem's type selects its holder, and each holder's bind pulls an Article or
 * Category out of the item's value to fill its views. Clicks go to clickListener. Grid and
 * category holders pass the unwrapped model, and plain article holders pass the whole FeedItem.
 * Toggling the loading row redraws the entire list.
 */
package app.feed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImageLoader
import app.model.Article
import app.model.Category
import app.ui.listeners.ViewBinder
import app.ui.section.PlaceholderHolder
import com.ixratix.mit.R
import java.util.ArrayList

class MixedFeedAdapter(activity: Activity, typedEntities:ArrayList<ArticleFeedAdapter.FeedItem>, clickListener: ViewBinder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Controls the extra progress row. Set it through setLoadingVisible so that the list gets
     * redrawn.
     */
    var showLoading = false

    private val activity:Activity
    private val entities:ArrayList<ArticleFeedAdapter.FeedItem>

    override fun getItemCount() = if(showLoading) entities.size+1 else entities.size

    override fun getItemViewType(position: Int): Int {
        // With 3 entities and loading shown, position 3 > 2 returns 4, the progress type.
        if(position > entities.size -1){
            // loading row
            return 4
        }

        // Type 2 gets a category holder, 3 a grid article holder and 4 a progress holder. Type 1
        // and every other value get the plain article holder.
        return entities[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ArticleFeedAdapter.FeedViewHolder
        // Only rows backed by an entity are bound, so the progress row at position entities.size
        // is left as inflated.
        if (holder.adapterPosition < entities.size) {
            holder.bind(entities[position],position,holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        2 -> CategoryViewHolder(activity.layoutInflater.inflate(R.layout.category_row, parent, false))
        4 -> PlaceholderHolder(activity.layoutInflater.inflate(R.layout.mit_progress_bar, parent, false))
        3 -> GridArticleViewHolder(activity.layoutInflater.inflate(R.layout.grid_article_row, parent, false))
        1 -> ArticleViewHolder(activity.layoutInflater.inflate(R.layout.normal_article_row,parent,false))
        else -> ArticleViewHolder(activity.layoutInflater.inflate(R.layout.normal_article_row,parent,false))
    }

    private val clickListener:ViewBinder

    inner class GridArticleViewHolder(itemView: View): ArticleFeedAdapter.FeedViewHolder(itemView),View.OnClickListener{
        override fun onClick(v: View) {
            // The value is cast to Article at click time; an entity holding anything else throws
            // ClassCastException.
            clickListener.bindView(v,v.parent as ViewGroup,entities[adapterPosition].value as Article)
        }
        var articleImage:ImageView
        var saveButton:ImageView
        var shareButton:ImageView
        var titleView:TextView
        var categoryView:TextView

        init {
            articleImage = itemView.findViewById(R.id.iv_article_image)
            saveButton = itemView.findViewById(R.id.iv_save_article)
            shareButton = itemView.findViewById<ImageView>(R.id.share)
            titleView = itemView.findViewById(R.id.tv_article_title)
            categoryView = itemView.findViewById(R.id.tv_category_name)
            val root = itemView.findViewById<LinearLayout>(R.id.ll_root)
        }
        override fun bind(item: ArticleFeedAdapter.FeedItem?, position: Int, holder: ArticleFeedAdapter.FeedViewHolder) {
            // Listeners are attached on each bind rather than once in init, so every bound grid
            // row routes its three views here.
            saveButton.setOnClickListener(this)
            itemView.findViewById<LinearLayout>(R.id.ll_root).setOnClickListener(this)
            shareButton.setOnClickListener(this)
            val article = entities[adapterPosition].value as Article
            saveButton.setImageResource(if(!article.readLater)R.drawable.ic_save_article else R.drawable.filled_save_article)
            titleView.text = article.title
            categoryView.text = article.categoryName
            ImageLoader.loadImageSimple(article.image,activity,articleImage,false)
        }

    }
    inner class ArticleViewHolder(itemView: View): ArticleFeedAdapter.FeedViewHolder(itemView),View.OnClickListener {
        override fun onClick(v: View) {
            // Unlike the grid and category holders, this passes the FeedItem wrapper itself, not
            // the Article inside it.
            this@MixedFeedAdapter.clickListener.bindView(v,v.parent as ViewGroup,entities[adapterPosition])
        }

        override fun bind(item: ArticleFeedAdapter.FeedItem?, position: Int, holder: ArticleFeedAdapter.FeedViewHolder) {
            // This uses the item argument rather than re-reading entities, and it throws when the
            // item or its value is null or not an Article.
            if(!(item!!.value as Article).readLater){
                saveButton.setImageResource(R.drawable.ic_save_article)
            }else{
                saveButton.setImageResource(R.drawable.filled_save_article)
            }
            titleView.text = (item.value as Article).title

            ImageLoader.loadImageSimple((item.value as Article).image,activity,articleImage,false)
        }

        val articleImage:ImageView
        val saveButton:ImageView
        val titleView:TextView

        init {
            articleImage = itemView.findViewById(R.id.iv_article_image)
            saveButton = itemView.findViewById(R.id.iv_save_article)
            val shareButton: ImageView = itemView.findViewById(R.id.share)
            saveButton.setOnClickListener(this)
            titleView = itemView.findViewById(R.id.tv_article_title)
            itemView.findViewById<LinearLayout>(R.id.ll_root).setOnClickListener(this)
            shareButton.setOnClickListener(this)
        }
    }

    fun setLoadingVisible(isVisible: Boolean){
        showLoading = isVisible
        // A full data-set change rebinds every row, where ArticleAdapter notifies a single insert
        // or removal at the end.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(itemView: View): ArticleFeedAdapter.FeedViewHolder(itemView), View.OnClickListener{

        val cardRoot:CardView
        val sectionNameView:TextView
        val loadArticlesButton:Button

        override fun onClick(v: View) {
            // The listener receives the Category, not the FeedItem around it.
            clickListener.bindView(v,v.parent as ViewGroup,entities[adapterPosition].value as Category)
        }

        init {
            cardRoot = itemView.findViewById(R.id.crd_root)
            sectionNameView = itemView.findViewById(R.id.tv_section_name)
            loadArticlesButton = itemView.findViewById(R.id.btn_load_articles)
        }

        override fun bind(item: ArticleFeedAdapter.FeedItem?, position: Int, holder: ArticleFeedAdapter.FeedViewHolder) {
            // The card, the name and the load button all lead to the same onClick.
            cardRoot.setOnClickListener(this)
            sectionNameView.setOnClickListener(this)
            loadArticlesButton.setOnClickListener(this)

            sectionNameView.text  = (entities[holder.adapterPosition].value as Category).categoryName
            // A category without a color gets a dark card, as in CategoryAdapter; any other
            // string must parse.
            val color = (entities[holder.adapterPosition].value as Category).categoryColor
            cardRoot.setCardBackgroundColor(if (color.isEmpty()) ContextCompat.getColor(activity, R.color.fontDark) else Color.parseColor(color))
            // The size is reset on every bind, in scaled pixels because setTextSize with a bare
            // float uses SP.
            sectionNameView.textSize = 14f
        }

    }

    /**
     * The fields are assigned after showLoading's initializer, following declaration order. No
     * holder can read them before the adapter is constructed.
     */
    init {
        this.activity = activity
        this.entities = typedEntities
        this.clickListener = clickListener
    }
}
