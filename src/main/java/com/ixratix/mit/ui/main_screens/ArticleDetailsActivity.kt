/*
 * Shows one article: header image, author, date, category, description, HTML content, clickable
 * tags, text size, save and share. onCreate shows an Article passed with its post directly.
 * Otherwise it asks the view model to load one by id. The view model reports back through Listener
 * callbacks: key 102 delivers the loaded article to show, 101 a new text size and 103 a changed
 * saved state. The article field is the state shared by these steps. It must be set by show before
 * the save and share buttons or the content rendering do anything.
 */
package com.ixratix.mit.ui.main_screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ArticleDetailsBinding
import app.categories.ArticleClickListener
import app.categories.ArticleDetailsViewModel
import app.categories.DetailsViewModelFactory
import app.categories.MoveTouchListener
import app.helpers.ContentHelper
import app.helpers.ImageLoader
import app.helpers.MitPreferences
import app.model.Article
import app.presenter.Listener
import app.util.hide
import app.util.show
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import org.kodein.di.generic.instance

/**
 * One article: image, author, date, category, description, content and tags, with its text
 * size, save and share. It shows the Article passed in, or loads the one whose id is passed.
 */
class ArticleDetailsActivity : BaseActivity(), Listener {

    private val factory: DetailsViewModelFactory by instance()
    lateinit var viewModel: ArticleDetailsViewModel

    /**
     * Stays null until show runs; the save and share taps do nothing while it is null.
     */
    @JvmField
    var article: Article? = null

    /**
     * Holds views by id for the activity's lifetime and is never cleared, which is sound because
     * the content view is set once.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Only found views are cached; an id missing from the layout is looked up again on every call
     * and returns null.
     */
    fun findCachedView(viewId: Int): View? =
        viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ArticleDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_article_details)
        viewModel = ViewModelProvider(this, factory).get(ArticleDetailsViewModel::class.java)
        viewModel.listener = this
        binding.setViewModel(viewModel)
        // Needed so LiveData-backed expressions in the layout update while this activity is
        // active.
        binding.lifecycleOwner = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        findCachedView(R.id.category_name)!!.setOnClickListener(ArticleClickListener(this, 0))
        findCachedView(R.id.recommended_text_size)!!.setOnClickListener(ArticleClickListener(this, 1))
        findCachedView(R.id.iv_font_size)!!.setOnClickListener(ArticleClickListener(this, 2))
        findCachedView(R.id.tv_example_text)!!.setOnClickListener(ArticleClickListener(this, 3))
        findCachedView(R.id.wv_article_content)!!.setOnTouchListener(MoveTouchListener.INSTANCE)
        findCachedView(R.id.iv_save_article)!!.setOnClickListener { article?.let { viewModel.toggleSaved(it) } }
        findCachedView(R.id.share)!!.setOnClickListener { article?.let { ContentHelper.shareArticle(this, it) } }
        (findCachedView(R.id.tv_article_tags) as TextView).movementMethod = LinkMovementMethod.getInstance()

        // An Article without its post is treated like an id. For example, a passed article with
        // post null and id "42" leads to loadArticle("42"). With no Article, the ARTICLE_ID extra
        // is used, and with neither, an empty string.
        val passed = intent.getParcelableExtra<Article>(EXTRA_ARTICLE)
        if (passed != null && passed.post != null) show(passed)
        else viewModel.loadArticle(passed?.id ?: intent.getStringExtra(EXTRA_ARTICLE_ID) ?: "")
    }

    private fun show(article: Article) {
        // Set first, because showSaved and showContent read the field and not the parameter.
        this.article = article
        supportActionBar!!.title = article.categoryName
        (findCachedView(R.id.tv_article_title) as TextView).text = article.title
        (findCachedView(R.id.tv_author) as TextView).text = article.author
        (findCachedView(R.id.tv_article_date) as TextView).text = article.articleDate
        (findCachedView(R.id.category_name) as TextView).text = article.categoryName
        (findCachedView(R.id.tv_article_description) as TextView).text = article.post?.description ?: ""
        // The post's image is preferred, and the article's own image is used when there is no post
        // or no post image.
        ImageLoader.loadImageSimple(article.post?.imageContent ?: article.image, this,
            findCachedView(R.id.iv_article_header) as ImageView, true)
        showSaved()
        showContent(MitPreferences.getFontSize())
        // For tag name "news" starting at 0, "#news  " is appended and the span covers 0 to 5: the
        // hash and the name, not the two spaces.
        val tags = SpannableStringBuilder()
        article.post?.tags?.forEach { tag ->
            val start = tags.length
            tags.append("#").append(tag.tagName).append("  ")
            tags.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@ArticleDetailsActivity, SingleTagActivity::class.java)
                        .putExtra("TAG_ID", tag.tagId.toString()).putExtra("TAG_NAME", tag.tagName))
                }
            }, start, start + tag.tagName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (findCachedView(R.id.tv_article_tags) as TextView).text = tags
    }

    private fun showSaved() =
        (findCachedView(R.id.iv_save_article) as ImageView).setImageResource(
            if (article?.readLater == true) R.drawable.filled_save_article else R.drawable.ic_save_article)

    private fun showContent(textSize: Int) {
        (findCachedView(R.id.tv_example_text) as TextView).textSize = textSize.toFloat()
        // The same number is used as sp for the sample text and as CSS pixels in the page, so the
        // two can differ on screen. Post content is preferred over the article's own content.
        val html = "<html><body style=\"font-size:${textSize}px\">${article?.post?.content ?: article?.content ?: ""}</body></html>"
        (findCachedView(R.id.wv_article_content) as WebView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * value is cast without a check, so a key paired with the wrong type throws
     * ClassCastException. Unknown keys are ignored.
     */
    override fun onDataChanged(value: Any?, key: Any?) {
        when (key) {
            101 -> showContent(value as Int)
            102 -> show(value as Article)
            103 -> showSaved()
        }
    }

    override fun onItemChanged(key: Any?) {
        when (key) {
            1 -> checkConnection()
            // Code 4 asks the user to sign in; every other code except 1 shows the generic error.
            4 -> Toast.makeText(this, R.string.please_log_in, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemSelected(key: Any?) = findCachedView(R.id.loading)!!.show()

    override fun onItemRemoved(key: Any?) = findCachedView(R.id.loading)!!.hide()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_ARTICLE = "ARTICLE"
        private const val EXTRA_ARTICLE_ID = "ARTICLE_ID"

        /** Opens the article given, or the one with this id when none is given. */
        fun newIntent(context: Context, article: Article?, articleId: String): Intent =
            Intent(context, ArticleDetailsActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
                .putExtra(EXTRA_ARTICLE_ID, articleId)
    }
}
