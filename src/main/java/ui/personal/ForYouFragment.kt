package ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import app.binding.AbstractRefreshBinding
import app.feed.ArticleAdapter
import app.model.Article
import app.presenter.Listener
import app.ui.listeners.ArticleListener
import app.ui.listeners2.ClickHandler
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.fragment_for_you.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import app.ui.base.ScreenState
import app.util.hide
import app.util.show
import app.util.showRefreshLayout
import app.util.stopRefreshing
import ui.personal.ForYouViewModel
import ui.personal.ForYouViewModelFactory
import ui.personal.ForYouSpanSizeLookup
import ui.personal.ForYouScrollListener
import ui.personal.ForYouChangeListener

/**
 * Hosts the personal article grid. The listener callbacks carry action codes that pick the branch:
 * 1 covers a full refresh, 2 covers paging and 40 only redraws rows. Callbacks that arrive once
 * the view is gone are dropped.
 */
class ForYouFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware, Listener {

    companion object {
        /**
         * Static hook that lets other screens push article changes into this screen. It is
         * replaced on every onViewCreated, so it holds the most recent instance, and goes with
         * that instance's view.
         */
        var instanceListener: ArticleListener? = null
    }

    /** The hook this fragment set; it goes with the view unless a newer one replaced it. */
    private var ownInstanceListener: ArticleListener? = null

    /**
     * This is the same list the adapter holds. It is changed in place and then followed by a
     * notify call, never swapped for a new list.
     */
    val articles = ArrayList<Article>()
    lateinit var forYouAdapter: ArticleAdapter
    private val factory: ForYouViewModelFactory by instance()
    private lateinit var binding: AbstractRefreshBinding
    lateinit var viewModel: ForYouViewModel

    fun showError(code: Int){
        error_layout.show()
        // The starting value is always replaced by the when below. Code 2 shows the offline text,
        // code 1 shows the empty-feed text, and any other code shows the generic error.
        var message: String = getString(R.string.no_saved_articles)

        message = when(code){
            2 -> getString(R.string.no_internet)
            1 -> getString(R.string.no_for_you_articles)
            else -> getString(R.string.error_generic)
        }

        error_message.text = message
        progress_general.hide()
    }

    fun hideLoading(){
        error_layout.hide()
        progress_general.hide()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_for_you, container, false)
        // The ViewModel must be created and given this listener before onViewCreated runs, because
        // that method reads viewModel and calls onRefresh.
        binding.viewModel = ViewModelProvider(this, factory).get(ForYouViewModel::class.java)
        viewModel = binding.viewModel as ForYouViewModel
        viewModel.listener = this
        return binding.root
    }

    // Action codes: 1 = refresh, 2 = load more
    override fun onItemSelected(actionCode: Any?) {
        if (view == null) return
        if (actionCode == 2)
            // Code 2 ends a page load, so only the footer loader is hidden. Code 1 ends a refresh,
            // so the list takes the spinners' place.
            forYouAdapter.setLoadingVisible(false)
        else if (actionCode == 1) {
            srl_for_you.stopRefreshing()
            progress_general.hide()
            rv_for_you.show()
        }
    }

    override fun onItemChanged(actionCode: Any?) {
        if (view == null) return
        if (actionCode == 1){
            // A failed refresh shows the offline message only when nothing is on screen. Articles
            // already shown stay visible.
            if(articles.isEmpty()) {
                showError(2)
            }
            getBaseActivity().checkConnection()
        }
        else if (actionCode == 2){
            showError(1)
        }
    }


    override fun onItemRemoved(actionCode: Any?) {
        if (view == null) return
        if (actionCode == 2){
            // Paging shows only the adapter footer. A refresh clears the error, hides the list and
            // shows the main spinner.
            forYouAdapter.setLoadingVisible(true)
        }
        else if (actionCode == 1) {
            error_layout.hide()
            srl_for_you.showRefreshLayout()
            progress_general.show()
            rv_for_you.hide()
        }
    }

    override fun onDataChanged(data: Any?, actionCode: Any?) {
        if (view == null) return

        hideLoading()

        if(actionCode == 1) {
            articles.clear()
            articles.addAll(data as ArrayList<Article>)
            forYouAdapter.notifyDataSetChanged()
            hideLoading()
        }
        else if (actionCode == 2){
            // The insert range starts at the old size. For example, 10 shown plus 5 received
            // notifies inserts at 10..14.
            val from = articles.size
            articles.addAll(data as ArrayList<Article>)
            forYouAdapter.notifyItemRangeInserted(from, data.size)
            hideLoading()
        }
        else if (actionCode == 40){
            forYouAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        rv_for_you.layoutManager = GridLayoutManager(activity, 2)
        // The adapter must exist before the span lookup and scroll listener use it. Adapter clicks
        // go to the ViewModel.
        forYouAdapter = ArticleAdapter(activity!!, articles, viewModel)
        rv_for_you.adapter = forYouAdapter

        (rv_for_you.layoutManager as GridLayoutManager).spanSizeLookup = ForYouSpanSizeLookup(this)
        rv_for_you.addOnScrollListener(ForYouScrollListener(this))

        instanceListener = ForYouChangeListener(this)
        ownInstanceListener = instanceListener

        viewModel.onRefresh()

        error_layout.setOnClickListener(ClickHandler(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (instanceListener === ownInstanceListener) instanceListener = null
    }

    override fun getToolbarSpec(): ScreenState? {
        return null
    }

    override fun scrollToTop(){
        // Scrolling is skipped while the list is empty. The safe call covers a call made before
        // the view exists.
        if (!articles.isEmpty()) {
            rv_for_you?.scrollToPosition(0)
        }
    }

}
