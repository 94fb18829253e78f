/*
 * Shows the user's saved articles. onCreateView binds a SavedArticlesViewModel from the injected
 * factory and makes this fragment its listener. onViewCreated then reads that binding, so it must
 * run afterwards; it builds the adapter over the shared items list, attaches the scroll listener
 * and starts a refresh. The view model answers through the Listener callbacks with integer codes
 * that switch between progress, error and list views or replace and trim items. A companion-held
 * articleListener lets other code trigger a refresh while this view exists.
 */
package ui.personal

import app.presenter.Listener.ListenerHelper.checkActionCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ListBaseBinding
import app.feed.ArticleAdapter2
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.ui.listeners.ArticleListener
import app.ui.listeners2.ClickHandler
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.stopRefreshing
import com.ixratix.mit.R
import com.ixratix.mit.models.ArticleModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.categories.CategoriesViewModelFactory2

class SavedArticlesFragment(override val kodein: Kodein)
    : BaseFragment(), KodeinAware, Listener {


    /**
     * Scrolls only when rows exist.
     */
    override fun scrollToTop() {
        if(items.isNotEmpty()){
            view!!.findViewById<RecyclerView>(R.id.rv_saved_articles).scrollToPosition(0)
        }
    }

    companion object {
        /**
         * Shared by every instance; the fragment whose view was created last holds it.
         */
        var articleListener : ArticleListener? = null
    }

    /** The hook this fragment set; it goes with the view unless a newer one replaced it. */
    private var ownArticleListener: ArticleListener? = null

    /**
     * Resolved lazily from the kodein passed to the constructor.
     */
    private val factory: CategoriesViewModelFactory2 by instance()

    /**
     * The adapter gets this same list, so rows change by mutating it and then notifying the
     * adapter; InfiniteScrollListener reads its size.
     */
    val items = ArrayList<ArticleModel>()



    lateinit var binding: ListBaseBinding

    lateinit var savedArticlesAdapter: ArticleAdapter2

    // 1: nothing saved, 2: no internet, anything else: generic error
    fun showError(code: Int) {
        view!!.findViewById<View>(R.id.error_layout).show()
        getString(R.string.no_saved_articles)
        view!!.findViewById<TextView>(R.id.error_message).text = getString(
            when (code) {
                1 -> R.string.no_saved_articles
                2 -> R.string.no_internet
                else -> R.string.error_generic
            }
        )
        // The spinner is hidden too, so the error replaces it.
        view!!.findViewById<View>(R.id.progress_general).hide()
    }

    /**
     * Also hides the spinner; called whenever a new list has arrived.
     */
    fun hideError() {
        view!!.findViewById<View>(R.id.error_layout).hide()
        view!!.findViewById<View>(R.id.progress_general).hide()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_articles, container, false)
        (binding as ListBaseBinding).viewModel = ViewModelProvider(this, factory).get(SavedArticlesViewModel::class.java)
        (binding.viewModel as SavedArticlesViewModel).listener = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Identity check, so a hook set by a newer fragment survives this view's destruction.
        if (articleListener === ownArticleListener) articleListener = null
    }

    /**
     * Only data is forwarded; code is ignored.
     */
    override fun onResult(data: Any?, code: Any?) = checkActionCode(this, data)

    override fun onItemRemoved(item: Any?) {
        // Callbacks can arrive after the view is gone, and every branch needs it.
        if (view == null) return
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_saved_articles).stopRefreshing()
        // Code 1 swaps the list for the full-screen spinner; code 2 puts the adapter into its
        // loading state.
        when (item) {
            1 -> {
                view!!.findViewById<View>(R.id.error_layout).hide()
                view!!.findViewById<RecyclerView>(R.id.rv_saved_articles).hide()
                view!!.findViewById<View>(R.id.progress_general).show()

            }
            2 -> {
                savedArticlesAdapter.setLoading(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ((binding as ListBaseBinding).viewModel as SavedArticlesViewModel)
        // Receives items by reference, not a copy.
        savedArticlesAdapter = ArticleAdapter2(requireActivity(), items, viewModel)
        view.findViewById<RecyclerView>(R.id.rv_saved_articles).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_saved_articles).adapter = savedArticlesAdapter
        view.findViewById<RecyclerView>(R.id.rv_saved_articles).addOnScrollListener(InfiniteScrollListener(this,viewModel))

        viewModel.onRefresh()

        // Taps on the error area go to a ClickHandler built on the view model.
        view.findViewById<View>(R.id.error_layout).setOnClickListener(ClickHandler(viewModel))

        // The listener sits in the companion object; it is cleared with this view unless a newer
        // saved list has set its own, and does nothing once the view is gone.
        articleListener = object : ArticleListener{
            override fun onArticleSelected(article: ArticleModel?) {
                // The hook can outlive the view, so it refreshes only while a view exists.
                if (this@SavedArticlesFragment.view != null) (binding.viewModel as SavedArticlesViewModel).onRefresh()
            }

        }
        // Remembered so onDestroyView can tell whether the shared hook is still this one.
        ownArticleListener = articleListener

    }


    override fun onItemChanged(item: Any?) {
        if (view == null) return
        // Code 2 empties the list and shows the nothing-saved error. Code 1 shows the no-internet
        // error only when no rows are held, but always asks the main activity to show its network
        // error. Code 4 shows the log-in message only while the fragment is visible and resumed.
        when(item){
            2->{
                items.clear()
                savedArticlesAdapter.notifyDataSetChanged()
                showError(1)
            }

            1->{
                if(items.isEmpty()) {
                    showError(2)
                }
                getMainActivity().showNetworkError()
            }

            4 -> {
                if (isVisible && isResumed) {
                    showMessage(R.string.please_log_in)
                }
            }
        }

    }

    override fun onItemSelected(item: Any?) {
        if (view == null) return
        // Code 1 reverses onItemRemoved code 1, showing the list and hiding the spinner. Code 2
        // ends the adapter's loading state.
        when (item) {
            1 -> {
                view!!.findViewById<RecyclerView>(R.id.rv_saved_articles).show()
                view!!.findViewById<View>(R.id.progress_general).hide()
            }
            2 -> {
                savedArticlesAdapter.setLoading(false)
            }
        }
    }

    /**
     * Code 2 and code 1 both replace the whole list with dataItem; only code 1 also calls
     * clearSwipes. Code 3 removes the row of the article in dataItem.
     */
    override fun onDataChanged(dataItem: Any?, code: Any?) {
        if (view == null) return
        when(code){
            2->{
                items.clear()
                items.addAll(dataItem as ArrayList<ArticleModel>)
                savedArticlesAdapter.notifyDataSetChanged()
                hideError()
            }
            1->{
                items.clear()
                items.addAll(dataItem as ArrayList<ArticleModel>)
                savedArticlesAdapter.notifyDataSetChanged()
                savedArticlesAdapter.clearSwipes()
                hideError()
            }
            3->{
                // Matches by id, not by reference: with ids [a, b, c] and dataItem id b, index is
                // 1, so row 1 is removed and notified. With no match, nothing is removed.
                val index = items.indexOfFirst { it.id == (dataItem as ArticleModel).id }
                if (index >= 0) {
                    items.removeAt(index)
                    savedArticlesAdapter.notifyItemRemoved(index)
                }
                // Runs even when no row matched, so an already empty list still shows the
                // nothing-saved error.
                if(items.isEmpty()) {
                    showError(1)
                }
            }
        }
    }
}
