/*
 * Shows the articles under one tag in a two-column grid. Unlike the category screen, it keeps no
 * list of its own: ArticleAdapter is built on viewModel.articles, so the view model changes the
 * data and the activity only tells the adapter which rows changed. The tag id and title come from
 * the TAG_ID and TAG_NAME extras. Progress, errors and data arrive as the same integer codes
 * through the Listener methods.
 */
package com.ixratix.mit.ui.main_screens

import accountsettings.MainScreenViewModelFactory
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AppBarBaseBinding
import app.categories.SingleTagViewModel
import app.categories.TagScrollListener
import app.categories.TagSpanSizeLookup
import com.ixratix.mit.R
import com.ixratix.mit.ui.activities.BaseActivity
import app.feed.ArticleAdapter
import org.kodein.di.generic.instance
import kotlinx.android.synthetic.main.activity_single_tag.*
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.models.ArticleModel
import app.presenter.Listener
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.stopRefreshing

class SingleTagActivity : BaseActivity(), Listener {

    /**
     * Resolved lazily by Kodein on first use, which is the ViewModelProvider call in onCreate.
     */
    private val factory: MainScreenViewModelFactory by instance()
    lateinit var viewModel: SingleTagViewModel
    private lateinit var binding: AppBarBaseBinding
    lateinit var adapter: ArticleAdapter

    companion object {
    }

    /**
     * States other than 1 and 2 fall back to the generic error text.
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
     * Code 3 replaces the list with the error layout only when the adapter has no rows; otherwise
     * only a message is shown.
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

    override fun onItemSelected(item: Any?) {
        if (item == 1) {
            // Code 1 ends the swipe refresh but leaves the loading row as it is; only code 2 hides
            // that row.
            srl_single_category.stopRefreshing()
        } else if (item == 2) {
            adapter.setLoadingVisible(false)
        }
    }

    // 1: articles reloaded, 2: a further page of articles, 101: a single article changed
    override fun onDataChanged(data: Any?, action: Any?) {
        when (action) {
            1 -> {
                // data is not read here, because the adapter already draws from
                // viewModel.articles.
                adapter.notifyDataSetChanged()
                rv_tag_articles.show()
                error_layout.hide()
                progress.hide()
            }
            2 -> {
                // The view model has already appended the page: with 15 articles after a page of
                // 5, the range is start 10, count 5.
                val itemCount = (data as ArrayList<*>).size
                val positionStart = viewModel.articles.size - itemCount
                adapter.notifyItemRangeInserted(positionStart, itemCount)
            }

            101 -> {
                // indexOf compares with equals and yields -1 when the article is not in the list.
                val index = viewModel.articles.indexOf(data as ArticleModel)
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_tag)
        viewModel = ViewModelProvider(this, factory).get(SingleTagViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.listener = this

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = intent.getStringExtra("TAG_NAME")
        // !! makes a launch without TAG_ID throw before the adapter is built.
        viewModel.tag = intent.getStringExtra("TAG_ID")!!

        // The adapter and the view model share this one list, so every change must be made by the
        // view model and reported back here.
        adapter = ArticleAdapter(this, viewModel.articles, viewModel)
        rv_tag_articles.adapter = adapter
        rv_tag_articles.layoutManager = GridLayoutManager(this, 2)
        rv_tag_articles.adapter = adapter
        val layoutManager = rv_tag_articles.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = TagSpanSizeLookup(this)
        rv_tag_articles.addOnScrollListener(TagScrollListener(this))
        // Starts the first load; its outcome comes back through the Listener methods.
        viewModel.onRefresh()

        error_layout.setOnClickListener(ClickHandler(this))
    }
}
