/*
 * Supplies the pages of the card slider: every page uses one content layout, and bindView fills it
 * with the article at that position and wires its details and share buttons. Clicks go through
 * ActionClickListener with codes 0 and 1 to nestedOnClick, carrying the item handed to bindView.
 */
package app.feed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.helpers.ImageLoader
import app.model.Article
import app.ui.listeners.ViewBinder
import com.github.islamkhsh.CardSliderAdapter
import com.ixratix.mit.R

class ArticleSliderAdapter(
        private val context: Activity,
        var articles: ArrayList<ArticleFeedAdapter.FeedItem>,
        val nestedOnClick: ViewBinder
) : CardSliderAdapter<ArticleFeedAdapter.FeedItem>(articles) {

    override fun getItemContentLayout(position: Int): Int = R.layout.main_article_image_layout

    override fun bindView(position: Int, view: View, item: ArticleFeedAdapter.FeedItem?) {
        // With an empty list nothing is bound. An exception while binding, such as a value that is
        // not an Article or a position past the end, is printed and the page is left partly
        // filled.
        if (articles.size != 0)
            try {
                // Text and image come from articles[position], while the click listeners below
                // carry the item parameter, so both must describe the same article.
                ImageLoader.loadImageSimple(
                        (articles[position].value as Article).image,
                        context,
                        view.findViewById<ImageView>(R.id.iv_main_article),
                        true
                )
                view.findViewById<TextView>(R.id.tv_category_name).text =
                        (articles[position].value as Article).categoryName
                view.findViewById<TextView>(R.id.tv_article_title).text =
                        (articles[position].value as Article).title
                // Code 0 for details and 1 for share; ActionClickListener handles both the same
                // way, and the clicked view tells the listener which button was pressed.
                view.findViewById<View>(R.id.btn_article_details).setOnClickListener(ActionClickListener(this, item, 0))
                view.findViewById<View>(R.id.share).setOnClickListener(ActionClickListener(this, item, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

}
