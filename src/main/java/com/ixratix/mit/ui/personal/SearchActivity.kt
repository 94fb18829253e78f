/*
 * Search screen that binds a SearchViewModel, wires the search field, a two-column result grid and
 * a history list, then reacts to integer codes the view model sends back through the Listener
 * callbacks. onItemRemoved and onItemSelected switch between the loading state and normal input,
 * onItemChanged picks an error message, and onDataChanged shows results or feeds in suggestion,
 * history or query data. The listener must be set in onCreate before any callback, including the
 * history load that onCreate triggers itself.
 */
package com.ixratix.mit.ui.personal

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.CategoryLoader
import com.ixratix.mit.R
import com.ixratix.mit.models.ArticleModel
import com.ixratix.mit.models.SearchHistoryModel
import com.ixratix.mit.models.SuggestionModel
import com.ixratix.mit.ui.activities.BaseActivity
import app.binding.ToolbarBaseBinding
import ui.personal.MainScreensViewModelFactory
import ui.personal.SearchViewModel
import ui.personal.ArticleDateComparator
import ui.personal.ArticleScrollListener
import ui.personal.ArticleSpanSizeLookup
import ui.personal.SearchEditorActionListener
import ui.personal.SearchSuggestionClickListener
import ui.personal.SearchTextWatcher
import app.feed.ArticleAdapter
import app.feed.SearchHistoryAdapter
import kotlinx.android.synthetic.main.activity_search.*
import app.ui.listeners2.ClickHandler
import observers.SearchResultsObserver
import org.kodein.di.generic.instance
import app.presenter.Listener
import app.util.hide
import app.util.show

class SearchActivity: BaseActivity(), Listener {
    /**
     * Gates whether arriving suggestions may open the dropdown; cleared while a search loads
     * (onItemRemoved code 1) and set again by onItemSelected code 1.
     */
    private var dropDownEnabled: Boolean = true
    /**
     * The current text; suggestion results for any other text are dropped in onDataChanged code
     * 101.
     */
    var query: String = ""
    /**
     * Filled in the same order as the phrases given to the dropdown adapter, so a dropdown
     * position also indexes this list.
     */
    val suggestions = ArrayList<SuggestionModel>()
    private val factory: MainScreensViewModelFactory by instance()
    lateinit var viewModel: SearchViewModel
    private lateinit var binding: ToolbarBaseBinding
    lateinit var articlesAdapter: ArticleAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //data binding and view model
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.viewModel = ViewModelProvider(this, factory).get(SearchViewModel::class.java)
        viewModel = binding.viewModel as SearchViewModel

        viewModel.listener = this

        //toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        // Non-null only because setSupportActionBar ran on the line before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        //search field
        search_field.threshold = 1
        search_field.onItemClickListener = SearchSuggestionClickListener(this)
        search_field.setOnEditorActionListener(SearchEditorActionListener(this))
        search_field.addTextChangedListener(SearchTextWatcher(this))

        // The view model must already hold a non-null searchResults value, or this throws while
        // the screen is created.
        articlesAdapter =
            ArticleAdapter(
                this,
                viewModel.searchResults.value!!,
                viewModel
            )
        rv_search_results.layoutManager = GridLayoutManager(this, 2)
        rv_search_results.adapter = articlesAdapter
        (rv_search_results.layoutManager as GridLayoutManager).spanSizeLookup =
            ArticleSpanSizeLookup(this)
        rv_search_results.addOnScrollListener(ArticleScrollListener(this))
        viewModel.searchResults.observe(this, SearchResultsObserver(this))
        error_layout.setOnClickListener(ClickHandler(this))

        // Starts empty and is filled later by onDataChanged code 102.
        searchHistoryAdapter = SearchHistoryAdapter(arrayListOf<SearchHistoryModel>(), viewModel)
        rv_search_history.adapter = searchHistoryAdapter
        rv_search_history.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //load the search history and pass it on as code 102
        val searchHistory = arrayListOf<SearchHistoryModel>()
        // The loader is handed the empty list and the same list is then passed back through the
        // listener as code 102, which sorts it and refreshes the history adapter.
        viewModel.mainScreensRepository.executeTransaction(CategoryLoader(searchHistory))
        viewModel.listener.onDataChanged(searchHistory, 102)

    }

    private fun showState(state: Int) {
        //show error layout
        error_layout.show()

        // Example: state 2 shows no_internet, 1 shows no_results, and any other value, such as the
        // 3 used by onItemChanged, shows error_generic.
        error_message.text = getString(
                when (state) {
                    2 -> R.string.no_internet
                    1 -> R.string.no_results
                    else -> R.string.error_generic
                }
        )

        progress.hide()
        rv_search_results.hide()
        rv_search_history.hide()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // The first Up press only clears typed text; leaving the screen needs an empty field.
            // The superclass is still called either way.
            if (search_field.text.isNotEmpty()) search_field.text.clear() else onBackPressedDispatcher.onBackPressed()
        }

        return super.onOptionsItemSelected(item)

    }

    override fun onItemChanged(code: Any?) {
        when (code) {
            1 -> {
                // The error layout only replaces an empty result list; the isInitialized check
                // avoids reading the adapter before onCreate assigns it. checkConnection runs
                // whether or not the error was shown.
                if (!::articlesAdapter.isInitialized || articlesAdapter.itemCount == 0) {
                    showState(2)
                }
                checkConnection()
            }
            3 -> if (!::articlesAdapter.isInitialized || articlesAdapter.itemCount == 0) showState(3)
            2 -> showState(1)

        }
    }

    override fun onItemRemoved(code: Any?) {
        when (code) {
            1 -> {
                rv_search_results.hide()
                error_layout.hide()
                progress.show()
                rv_search_history.hide()
                search_field.dismissDropDown()
                // Blocks suggestions that arrive during loading from popping the dropdown over the
                // progress view.
                dropDownEnabled = false
            }

            2 -> articlesAdapter.setLoadingVisible(true)
        }
    }

    override fun onItemSelected(code: Any?) {
        when (code) {
            1 -> {
                dropDownEnabled = true
                search_field.dismissDropDown()
            }
            2 -> articlesAdapter.setLoadingVisible(false)
        }
    }

    override fun onDataChanged(data: Any?, code: Any?) {
        when (code) {
            1 -> {
                rv_search_results.show()
                //show recent searches
                if (articlesAdapter.itemCount == 0) {
                    rv_search_history.show()
                }
                error_layout.hide()
                progress.hide()
            }

            101 -> {
                // Unchecked cast; data must be a Pair of the query text and its suggestions.
                val (searchFor, rec) = data as Pair<String, List<SuggestionModel>>
                //ignore suggestions for a query that is no longer current
                if (query == searchFor) {
                    val results = rec as List<SuggestionModel>

                    // Any exception while rebuilding the adapter is printed and swallowed, leaving
                    // the previous suggestions in place.
                    try {
                        search_field.setAdapter<ArrayAdapter<String>>(
                            ArrayAdapter(
                                this,
                                R.layout.search_suggestion_row,
                                android.R.id.text1,
                                results.map { it.getPhrase() })
                        )
                        suggestions.clear()
                        suggestions.addAll(results)
                        if (dropDownEnabled) {
                            search_field.showDropDown()
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            102 -> {
                // The incoming list is sorted into a new list, then copied into the adapter's own
                // list, which is cleared first so repeated loads do not duplicate entries.
                val results = (data as List<SearchHistoryModel>).sortedWith(ArticleDateComparator())
                searchHistoryAdapter.searchHistory.clear()
                searchHistoryAdapter.searchHistory.addAll(results)
                searchHistoryAdapter.notifyDataSetChanged()
            }

            103 -> {
                // Query is updated before the text is set, so suggestions returned for this text
                // pass the check in code 101; the dropdown is closed afterwards.
                query = data as String
                search_field.setText(data.toString())
                search_field.dismissDropDown()
            }

        }

    }
}
