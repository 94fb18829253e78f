/*
 * Shows a categories screen: first a list of categories, then, once one is picked, a card with its
 * name and a list that mixes its sub-categories and its articles, loaded page by page as the user
 * scrolls. The view model created in onCreateView reports back to this fragment through the
 * Listener methods, whose numeric action codes mark load start, load end, errors and new data.
 * onDataChanged fills the two backing lists that the adapters read. onResult and onBackPressed
 * switch between the category list and the expanded card. A static refreshListener lets code
 * outside the fragment rebuild the live screen's views.
 */
package app.categories

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractListBinding
import app.feed.ArticleFeedAdapter.FeedItem
import app.feed.CategoryAdapter
import app.feed.MixedFeedAdapter
import app.model.Article
import app.model.Category
import app.presenter.Listener
import app.ui.base.BaseFragment
import app.ui.listeners.ArticleListener
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.stopRefreshing
import accountsettings.MainScreensViewModelFactory
import com.ixratix.mit.R
import kotlinx.android.synthetic.main.fragment_categories.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class CategoriesFragment(override val kodein: Kodein) : BaseFragment() , KodeinAware , Listener {

    lateinit var viewModel: CategoriesViewModel
    private lateinit var categoriesAdapter:CategoryAdapter
    private lateinit var articlesAdapter:MixedFeedAdapter
    private val categories:ArrayList<Category> = ArrayList()
    private val articles:ArrayList<FeedItem> = ArrayList()


    /**
     * Must run after onCreateView has set viewModel, because both adapters and the refresh call
     * use it. onViewCreated calls it, and the refresh hook calls it again, which builds new
     * adapters over the same two lists.
     */
    fun setupViews() {
        categoriesAdapter=  CategoryAdapter(requireActivity(), categories,viewModel)
        rv_categories.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
        rv_categories.adapter = categoriesAdapter

        // Each call replaces the shared hook, so only the most recently set-up fragment gets
        // rebuilt. The view check skips the rebuild once this fragment's view is gone.
        refreshListener = object:ArticleListener{
            override fun onArticleSelected(article: Article?) {
               if (view != null) setupViews()
            }
        }
        ownRefreshListener = refreshListener

        viewModel.refresh()
        error_layout.setOnClickListener(ClickHandler(this,0))
        btn_load_articles.setOnClickListener(ClickHandler(this,1))
        tv_section_name.text = ""

        crd_root.hide()
        crd_root.show()
        error_layout.show()
        articlesAdapter =  MixedFeedAdapter(requireActivity(), articles,viewModel)
        rv_articles.setAdapter(articlesAdapter)
       // Uses two columns. Items whose view type is 2 fill one column, so they sit two to a row,
       // while every other item spans the whole row.
       val layoutManager = GridLayoutManager( requireActivity(),2)
        layoutManager.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (articlesAdapter.getItemViewType(position) == 2) 1 else 2
            }
        }
        rv_articles.setLayoutManager(layoutManager)

        // Add the scroll listener
        rv_articles.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                if (dy > 0) {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // layout manager set above.
                    val layoutManager = rv_articles.getLayoutManager() as LinearLayoutManager
                    // Asks for the next page once scrolling down brings the last visible position
                    // within four items of the end of the list. Example: with 20 articles, a value
                    // of 16 or more triggers the request.
                    if (layoutManager.findLastVisibleItemPosition() >= articles.size - 4) { // your threshold condition
                        // The showLoading check keeps scroll events from asking for another page
                        // while the adapter is showing its loading row.
                        if (!articlesAdapter.showLoading) {
                            // The count of articles (not the sub-category rows before them) is the
                            // offset, so the next page starts right after the last one loaded.
                            viewModel.onPosition(articles.count { it.value is Article }, null)
                        }
                    }
                }
            }

        })

    }

    companion object {
        /**
         * It is static, so it outlives any single fragment instance. onDestroyView clears it only
         * when it still holds this fragment's own hook.
         */
        var refreshListener:ArticleListener?=null
    }

    /** The hook this fragment set; it goes with the view unless a newer categories screen replaced it. */
    private var ownRefreshListener: ArticleListener? = null

    /**
     * Steps back one category level. If a category is selected, it is dropped from
     * selectedCategories and false is returned. The screen then either shows and reloads the
     * category that is now current (onResult 1), or returns to the category list (onResult 3).
     * With nothing selected, it returns true and changes nothing.
     */
    override fun onBackPressed(): Boolean {
            if(viewModel.hasSelectedCategory()){
                viewModel.selectedCategories.remove(viewModel.getSelectedCategory())
                if(viewModel.getSelectedCategory()!=null) {
                    viewModel.listener.onResult(1, viewModel.getSelectedCategory())
                    viewModel.refresh()
                }
                else {
                    viewModel.listener.onResult(3,viewModel.getSelectedCategory())
                }
            return false
            }
        return true
    }

    /**
     * Resolved lazily from the kodein passed in the constructor, on its first use in onCreateView.
     */
    private val factory: MainScreensViewModelFactory by instance()
    /**
     * Code 2 shows the no-internet text, and 1, 3 and any other value show the generic error.
     * Progress and both content views are hidden so only the error layout stays visible.
     */
    fun showError(error: Int) {
        error_layout.show()
        error_message.text = M(
            when (error) {
                2 -> R.string.no_internet
                1 -> R.string.error_generic
                else -> R.string.error_generic
            }
        )

        progress.hide()
        expanded_layout.hide()
        rv_categories.hide()
    }


    /**
     * Code 1 needs a selected category and throws on the !! otherwise. It swaps the category list
     * for the expanded card and fills that card with the category's colour and name. Code 3 goes
     * back to the list.
     */
    override fun onResult(actionCode: Any?, args: Any?) {
        if(actionCode == 1){
        expanded_layout.show()
            rv_categories.hide()
            // Color.parseColor throws on an empty colour string, so a category without a colour
            // gets a dark card instead of the colour of the one shown before.
            if(viewModel.getSelectedCategory()!!.categoryColor.isNotEmpty())
             crd_root.setCardBackgroundColor(Color.parseColor(viewModel.getSelectedCategory()!!.categoryColor))
            else crd_root.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fontDark))
                 tv_section_name.text = viewModel.getSelectedCategory()!!.categoryName
        }
       else if(actionCode ==3)
        {
            expanded_layout.hide()
            rv_categories.show()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = DataBindingUtil.inflate(inflater ,R.layout.fragment_categories, viewGroup ,false)
        // The view model is scoped to this fragment and survives a rebuilt view. Setting the
        // listener below on each onCreateView points it at the current fragment.
        binding.viewModel = ViewModelProvider(this,factory).get(CategoriesViewModel::class.java)
        viewModel=binding.viewModel as CategoriesViewModel
        viewModel.listener =this
        return binding.root

    }

    private lateinit var binding: AbstractListBinding

    /**
     * Signals a load start. Code 1 is a full load: it hides whichever content is current and the
     * error, then shows the spinner. Code 2 is a next-page load and only turns on the adapter's
     * loading row.
     */
    override fun onItemRemoved(actionCode: Any?) {

        if(actionCode==1){
            if(viewModel.hasSelectedCategory()) {
                expanded_layout.hide()
            }else{
                rv_categories.hide()
            }
            error_layout.hide()
            progress.show()
        }
        else if(actionCode==2){
            articlesAdapter.setLoadingVisible(true)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (refreshListener === ownRefreshListener) refreshListener = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    /**
     * Handles error signals. Code 1 is a lost connection, which also asks the activity to check
     * the connection. Codes 2 and 3 show the generic error, and 4 shows a log-in prompt without
     * changing the layout.
     */
    override fun onItemChanged(actionCode: Any?) {
        if(actionCode == 1)
        {
            showError(2)
            getBaseActivity().checkConnection()
        }else if(actionCode == 2)
        {
            showError(1)
        }else  if(actionCode == 3)
        {

            showError(3)
        }
        else  if(actionCode == 4)
        {

            showMessage(R.string.please_log_in)
        }
    }

    /**
     * Code 1 replaces a whole list. With no category selected, data must be an ArrayList of
     * categories. With one selected, it must be a Pair of articles and sub-categories, and the
     * rebuilt list puts sub-categories (type 2) before articles (type 1). Any other type throws
     * ClassCastException at the cast.
     */
    override fun onDataChanged(data: Any?, actionCode: Any?) {
        if (actionCode == 1) {
            if (!viewModel.hasSelectedCategory()) {
                categories.clear()
                categories += data as ArrayList<Category>
                categoriesAdapter.notifyDataSetChanged()
            }
            else
             {
                 data as Pair<ArrayList<Article>,ArrayList<Category >>
                 articles.clear()
                 articles += data.second.map { FeedItem(it , 2) }
                 articles += data.first.map { FeedItem(it , 1) }
                 articlesAdapter.notifyDataSetChanged()
             }

        } else if (actionCode == 2) {
            // Code 2 appends a page. With 20 items held and 10 new ones, positions 20 to 29 are
            // announced as inserted, so existing rows are not redrawn.
            val positionStart=articles.size
            articles += (data as ArrayList<*>).map { FeedItem(it , 1) }
            val itemCount= data.size
            articlesAdapter.notifyItemRangeInserted(positionStart, itemCount)
        }else if (actionCode == 3) {
            articlesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Signals a load end. Code 1 stops the swipe refresh and reveals the current content only if
     * its list is non-empty. An empty result leaves the progress and error views as they were.
     */
    override fun onItemSelected(actionCode: Any?) {
        if(actionCode == 1){
            srl_sections.stopRefreshing()
            if ((viewModel.hasSelectedCategory() && !articles.isEmpty()) || (!viewModel.hasSelectedCategory() && !categories.isEmpty())){
                if(viewModel.hasSelectedCategory())
                    expanded_layout.show()
                else rv_categories.show()

                error_layout.hide()
                progress.hide()

            }
        }
        else if(actionCode == 2){
            articlesAdapter.setLoadingVisible(false)
        }
    }
}
