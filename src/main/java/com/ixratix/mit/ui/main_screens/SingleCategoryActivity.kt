/*
 * Shows one category as a two-column grid of sub-category tiles followed by that category's
 * articles, driven by callbacks from SingleCategoryViewModel. onCreate gets the view model from
 * the injected factory, reads the category id that start put in the intent, builds
 * MixedFeedAdapter over the activity's own items list and calls onRefresh. The view model then
 * reports progress, errors and data as integer codes to the four Listener methods, which switch
 * between spinner, error layout and list. Because the adapter holds the same items list, rows
 * change only by mutating it and then notifying the adapter.
 */
package com.ixratix.mit.ui.main_screens

import accountsettings.HomeViewModelFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AppBarListBaseBinding
import app.categories.CategoryScrollListener
import app.categories.CategorySpanSizeLookup
import app.categories.SingleCategoryViewModel
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import app.feed.ArticleFeedAdapter
import app.feed.MixedFeedAdapter
import org.kodein.di.generic.instance
import kotlinx.android.synthetic.main.activity_single_category.*
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.models.ArticleModel
import com.ixratix.mit.models.CategoryModel
import app.presenter.Listener
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.stopRefreshing

class SingleCategoryActivity : BaseActivity(), Listener {

    private val factory: HomeViewModelFactory by instance()
    /**
     * Handed to MixedFeedAdapter in onCreate, so this list is never replaced, only cleared or
     * appended to.
     */
    private val items = ArrayList<ArticleFeedAdapter.FeedItem>()
    lateinit var viewModel: SingleCategoryViewModel
    private lateinit var binding: AppBarListBaseBinding
    lateinit var adapter: MixedFeedAdapter

    companion object {

        /**
         * The extra keys must match those onCreate reads; onCreate applies !! to CATEGORY_ID, so a
         * launch without it throws.
         */
        fun start(context: Context, categoryId: String, categoryName: String) {
            context.startActivity(Intent(context, SingleCategoryActivity::class.java)
                    .putExtra("CATEGORY_ID", categoryId)
                    .putExtra("CATEGORY_NAME", categoryName))
        }
    }

    /**
     * Any state other than 1 or 2, such as 3, keeps the generic error text; the error layout takes
     * the place of both spinner and list.
     */
    private fun showState(state: Int) {
        error_layout.show()

        var stringRes: Int = R.string.error_generic

        when (state) {
            1 -> stringRes = R.string.no_results
            2 -> stringRes = R.string.no_internet
        }
        error_message.text = getString(stringRes)
        progress.hide()
        rv_tag_articles.hide()
    }

    private fun showResults() {
        rv_tag_articles.show()
        error_layout.hide()
        progress.hide()
    }

    /**
     * Code 1 covers the screen with the spinner; code 2 only turns on the adapter's loading row.
     */
    override fun onItemRemoved(item: Any?) {
        if (item == 1) {
            rv_tag_articles.hide()
            error_layout.hide()
            progress.show()
        } else if (item == 2) {
            adapter.setLoadingVisible(true)
        }
    }

    /**
     * Code 1 shows the no-internet state and then runs the inherited checkConnection. Code 3 fills
     * the screen with the generic error only while the adapter is empty; otherwise the list stays
     * and only a message appears.
     */
    override fun onItemChanged(item: Any?) {

        if (item == 2) {
            showState(1)
        } else if (item == 1) {
            showState(2)
            checkConnection()
        } else if (item == 3) {
            if (adapter.itemCount == 0) {
                showState(3)
            }
            showMessage(R.string.error_generic)
        } else if (item == 4) {
            showMessage(R.string.please_log_in)
        }
    }

    /**
     * Both codes hide the loading row; code 1 also ends the swipe-refresh animation.
     */
    override fun onItemSelected(item: Any?) {
        if (item == 1) {
            adapter.setLoadingVisible(false)
            srl_single_category.stopRefreshing()
        } else if (item == 2) {
            adapter.setLoadingVisible(false)
        }
    }

    // 102: categories, 103 and 2: articles, 101: a single article changed
    override fun onDataChanged(data: Any?, action: Any?) {
        when (action) {
            103, 2 -> {
                // This local list shadows the field. Articles become type-3 rows appended after
                // what is already there, so with 4 category rows and a page of 10 articles they
                // take positions 4 to 13.
                val items = ArrayList<ArticleFeedAdapter.FeedItem>()
                for (article in data as ArrayList<ArticleModel>) {
                    items += ArticleFeedAdapter.FeedItem(article, 3)
                }
                this.items += items
                adapter.notifyDataSetChanged()
                showResults()
            }

            102 -> {
                // A category load starts the field list from scratch before the type-2 rows are
                // added.
                items.clear()
                val items = ArrayList<ArticleFeedAdapter.FeedItem>()
                for (category in data as ArrayList<CategoryModel>) {
                    items += ArticleFeedAdapter.FeedItem(category, 2)
                }

                this.items += items
                adapter.notifyDataSetChanged()
                // The loading row is switched on after the categories, and results are shown only
                // if at least one category arrived.
                adapter.setLoadingVisible(true)
                if (!this.items.isEmpty()) {
                    showResults()
                }
            }

            101 -> {
                // The row of that article, after the sub-category rows; -1 when it is absent.
                val index = items.indexOfFirst { it.value === data }
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_category)

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(SingleCategoryViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.listener = this

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = intent.getStringExtra("CATEGORY_NAME")
        viewModel.categoryId = intent.getStringExtra("CATEGORY_ID")!!

        adapter = MixedFeedAdapter(this, items, viewModel)
        rv_tag_articles.adapter = adapter
        rv_tag_articles.layoutManager = GridLayoutManager(this, 2)
        rv_tag_articles.adapter = adapter
        val layoutManager = rv_tag_articles.layoutManager as GridLayoutManager
        // The grid has two columns, and CategorySpanSizeLookup decides how many of them each row
        // takes.
        layoutManager.spanSizeLookup = CategorySpanSizeLookup(this)
        rv_tag_articles.addOnScrollListener(CategoryScrollListener(this))
        // Starts the first load; its outcome arrives only through the Listener methods above.
        viewModel.onRefresh()

        error_layout.setOnClickListener(ClickHandler(this))
    }
}
