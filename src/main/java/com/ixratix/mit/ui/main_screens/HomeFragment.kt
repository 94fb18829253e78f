/*
 * Shows the home feed in a RecyclerView backed by ArticleFeedAdapter, and swaps the majarra header
 * for the activity toolbar as the user scrolls. onCreateView builds the view model and registers
 * this fragment as its Listener. init, run from onViewCreated, wires the list, the scroll handling
 * and the click handlers, then asks the view model to refresh. The view model answers through four
 * Listener callbacks with integer codes, which choose the adapter data to set and which of the
 * progress bar, error layout and list is visible. A companion-object hook lets other code trigger
 * a reload while this view exists.
 */
package com.ixratix.mit.ui.main_screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratix.mit.R
import com.ixratix.mit.models.ArticleModel
import com.ixratix.mit.models.VideoModel
import com.ixratix.mit.ui.activities.MainActivity
import app.binding.HomeFragmentBinding
import app.categories.HomeViewModel
import app.categories.ViewModelFactory
import app.feed.ArticleFeedAdapter
import kotlinx.android.synthetic.main.fragment_home.*
import app.ui.listeners.ArticleListener
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.util.ViewUtils
import app.util.showMessage
import app.util.stopRefreshing

/**
 * Kodein comes in through the constructor, and factory is resolved from it, so the container
 * passed here must bind a ViewModelFactory.
 */
class HomeFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {

    lateinit var viewModel: HomeViewModel

    private lateinit var binding: HomeFragmentBinding
    /**
     * The adapter receives this same list; scrollToTop and the empty-feed branch of onItemChanged
     * check its size.
     */
    private val items: ArrayList<ArticleFeedAdapter.FeedItem> = arrayListOf()
    /**
     * True while the header is showing at the top of the list; the majarra_layout click handler
     * passes it to switchDrawerMode.
     */
    private var toolbarVisible: Boolean = true
    private val factory: ViewModelFactory by instance()

    /**
     * Adds up dy only in the direction being watched, and goes back to 0 after each toggle and
     * whenever the list is back at the top.
     */
    private var scrollDistance = 0

    companion object {
        /**
         * This is shared by every instance, and init overwrites it, so it belongs to whichever
         * home screen built its view last.
         */
        var reloadListener: ArticleListener? = null
    }

    /** The hook this fragment set; it goes with the view unless a newer home screen replaced it. */
    private var ownReloadListener: ArticleListener? = null

    private lateinit var homePageAdapter: ArticleFeedAdapter

    /**
     * Skipped when the feed is empty.
     */
    override fun scrollToTop() {
        if (items.isNotEmpty())
            rv_home.smoothScrollToPosition(0)
    }

    /**
     * Must run after the view exists because it uses synthetic view properties such as rv_home;
     * clearing items first makes a recreated view start from an empty feed.
     */
    private fun init() {
        items.clear()
        homePageAdapter = ArticleFeedAdapter(getBaseActivity(), items, viewModel)
        // Predictive item animations are turned off for this list.
        rv_home.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        rv_home.adapter = homePageAdapter

        rv_home.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // While true, downward scrolling is counted toward hiding the header; while false,
            // upward scrolling is counted.
            var hide_toolbar: Boolean = true

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // At the top of the list the majarra header is shown, further down the toolbar instead
                if ( (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    (getBaseActivity() as MainActivity).resetToolbar()
                    ViewUtils.setVisible(majarra_layout)
                    toolbarVisible = true
                    if (!hide_toolbar)
                        hide_toolbar = true
                    // back at the top, the distance to the next toggle is counted afresh
                    scrollDistance = 0
                } else {
                    // Example: with hide_toolbar true, scrolls of dy 12 and then 10 bring
                    // scrollDistance to 22, so the next onScrolled away from the top shows the
                    // toolbar, hides the header and resets the count.
                    if (scrollDistance > 20 && hide_toolbar) {
                        (getBaseActivity() as MainActivity).findViewById<LinearLayout>(R.id.toolbar).visibility = View.VISIBLE
                        ViewUtils.setGone(majarra_layout)
                        toolbarVisible = false
                        hide_toolbar = false
                        scrollDistance = 0
                    } else if (scrollDistance < -20 && !hide_toolbar) {
                        hide_toolbar = true
                        scrollDistance = 0
                    }
                }

                // Only movement in the watched direction counts: with hide_toolbar false, a dy of
                // -8 adds -8 and a positive dy is ignored.
                if (hide_toolbar && dy > 0 || !hide_toolbar && dy < 0)
                    scrollDistance += dy
            }
        })

        // The hook refreshes only while this fragment still has a view, so a call that arrives
        // after the view is destroyed does nothing.
        reloadListener = object : ArticleListener {
            override fun onArticleSelected(article: ArticleModel?) {
                if (view != null) viewModel.onRefresh()
            }

        }
        // Kept so that onDestroyView can tell whether the shared hook is still this fragment's.
        ownReloadListener = reloadListener

        viewModel.onRefresh()
        // Retry tap hides the error, shows progress and refreshes again.
        error_layout.setOnClickListener {
            error_layout.visibility = View.GONE
            progress.visibility = View.VISIBLE
            rv_home.visibility = View.GONE
            viewModel.onRefresh()
        }
        majarra_layout.setOnClickListener{
            if (toolbarVisible)
                MainActivity.switchDrawerMode((activity as MainActivity).drawerLayout, true, (activity as MainActivity).supportActionBar!!)
            else
                MainActivity.switchDrawerMode((activity as MainActivity).drawerLayout, false, (activity as MainActivity).supportActionBar!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // The view model is stored on the binding for layout expressions and then cast back for
        // direct use.
        binding.viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        viewModel = binding.viewModel as HomeViewModel
        // This is set before init calls onRefresh, so the first results already reach this
        // fragment.
        viewModel.listener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Another home screen may have replaced the hook by now; clearing it only when it is still
        // ours leaves theirs working.
        if (reloadListener === ownReloadListener) reloadListener = null
    }


    override fun onItemChanged(param: Any?) {
        when (param) {
            // Code 14 re-checks the connection and re-applies the adapter data.
            14 -> {
                getBaseActivity().checkConnection()
                homePageAdapter.setData()
            }
            1 -> {
                // With nothing loaded yet, the error layout takes the place of the list and
                // progress, and it shows the no-internet text.
                if (items.isEmpty()) {
                    ViewUtils.setVisible(error_layout)
                    // result is not used
                    M(R.string.no_saved_articles)
                    error_message.text = M(R.string.no_internet)
                    ViewUtils.setGone(progress)
                    ViewUtils.setGone(rv_home)
                }
                getBaseActivity().checkConnection()
                homePageAdapter.setData()
            }
            4 -> showMessage(this@HomeFragment, R.string.please_log_in)
        }
    }

    override fun onItemRemoved(param: Any?) {
        when (param) {
            // Code 1 hides both the error layout and the list and leaves only the progress
            // indicator.
            1 -> {
                ViewUtils.setGone(error_layout)
                ViewUtils.setGone(rv_home)
                ViewUtils.setVisible(progress)
            }
            2 -> {

            }
        }
    }

    override fun onItemSelected(param: Any?) {
        when (param) {
            // Code 1 ends pull-to-refresh and reveals the list.
            1 -> {
                srl_home.stopRefreshing()
                ViewUtils.setVisible(rv_home)
                ViewUtils.setGone(progress)
            }
            2 -> {

            }
        }
    }

    /**
     * Each code sends data to one setData slot, and the cast assumes the view model sends that
     * list type. Code 13 only redraws and returns early, leaving visibility as it is. Every other
     * code, including one with no branch, reaches the visibility switch below.
     */
    override fun onDataChanged(data: Any?,param: Any?) {
        when (param) {
            10 -> homePageAdapter.setData(sliderArticles = data as ArrayList<ArticleModel>)
            11, 2 -> homePageAdapter.setData(firstArticles = data as ArrayList<ArticleModel>)
            12 -> homePageAdapter.setData(videos = data as ArrayList<VideoModel>)
            14 -> homePageAdapter.setData(mostReadArticles = data as ArrayList<ArticleModel>)
            13 -> {
                homePageAdapter.notifyDataSetChanged()
                return
            }
        }
        // Any data arrival hides the error and progress views and shows the list.
        ViewUtils.setGone(error_layout)
        ViewUtils.setGone(progress)
        ViewUtils.setVisible(rv_home)
    }
}
