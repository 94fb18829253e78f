/*
 * Shows the user's categories as centered, wrapping rows in a flexbox RecyclerView, driven by a
 * PersonalCategoriesViewModel obtained through a Kodein-injected factory. onCreateView creates the
 * view model and registers the fragment as its listener. onViewCreated attaches the adapter over
 * the fragment's own category list and starts a refresh. The view model answers through numeric
 * codes. onItemRemoved shows progress, onItemSelected reveals content, onItemChanged shows the
 * error layout or a toast, and onDataChanged either fills the list or, after a save, moves the
 * parent MyAccountFragment to its second page and refreshes ForYouFragment. Tapping a category
 * toggles its selected flag and its styling.
 */
package ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.binding.RefreshableBaseBinding
import app.feed.SubjectAdapter
import app.presenter.Listener
import app.ui.listeners.ViewBinder
import app.ui.listeners2.ClickHandler
import app.util.ViewUtils
import app.util.showMessage
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixratix.mit.R
import com.ixratix.mit.models.CategoryModel
import com.ixratix.mit.ui.activities.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * A simple [Fragment] subclass.
 */
class PersonalCategoriesFragment(override val kodein: Kodein) : BaseFragment(), ViewBinder, org.kodein.di.KodeinAware, Listener {

    /**
     * This is resolved lazily from the kodein passed to the constructor, on first access in
     * onCreateView.
     */
    private val factory: PersonalCategoriesViewModelFactory by instance()


    private lateinit var binding: RefreshableBaseBinding
    lateinit var viewModel: PersonalCategoriesViewModel
    private lateinit var personalCategoriesAdapter: SubjectAdapter

    /**
     * The adapter is built over this same list instance, so it is always changed in place and
     * followed by notifyDataSetChanged.
     */
    private val categories: ArrayList<CategoryModel> = ArrayList()

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.rv_subjects).scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_personal_categories, container,
            false
        )

        // The provider is scoped to this fragment. It returns an existing instance if one is
        // stored, otherwise it asks the factory.
        binding.viewModel = ViewModelProvider(this, factory).get(PersonalCategoriesViewModel::class.java)
        viewModel = binding.viewModel as PersonalCategoriesViewModel

        // This must be set before onViewCreated calls onRefresh, because every result of that call
        // is delivered through this listener.
        viewModel.listener = this

        return binding.root
    }







    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindView(v: View, group: ViewGroup?, o: Any?) {

       // o must be a CategoryModel and v a TextView, otherwise the casts throw. The flag is kept
       // on the model, so selection survives rebinding.
       val d = o as CategoryModel
        if (!d.selected) {
            (v as TextView).setTextColor(
                   requireActivity().getColor(android.R.color.white))
            v.setBackground(
                   requireActivity().getDrawable(R.drawable.rectangle_shape_filled_red)
            )

            d.selected = true
        } else {
            (v as TextView).setTextColor(
                    requireActivity().getColor(R.color.colorPrimary))
            v.background =  requireActivity().getDrawable(R.drawable.mit_edit_text_black_border)

            d.selected = false
        }


    }

    /**
     * Code 1 hides the refresh layout (INVISIBLE keeps its space), the error layout and the main
     * layout, and shows progress. Code 3 swaps only the main layout for progress. Any other code
     * is ignored.
     */
    override fun onItemRemoved(o: Any?) {

        if (o == 1) {

            requireView().findViewById<View>(R.id.srl_subjects).visibility = View.INVISIBLE
            ViewUtils.setGone(
                    requireView().findViewById(R.id.error_layout))
            ViewUtils.setGone(
                    requireView().findViewById(R.id.main_layout))
            ViewUtils.setVisible(
                    requireView().findViewById(R.id.progress))
        } else if (o == 3) {

            ViewUtils.setGone(
                    requireView().findViewById(R.id.main_layout))
            ViewUtils.setVisible(
                    requireView().findViewById(R.id.progress))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.CENTER
        requireView().findViewById<RecyclerView>(R.id.rv_subjects).layoutManager = manager


        personalCategoriesAdapter = SubjectAdapter(requireActivity() as BaseActivity, categories, this)
        requireView().findViewById<RecyclerView>(R.id.rv_subjects).adapter = personalCategoriesAdapter
        // The adapter must be attached before the refresh below, since onDataChanged calls
        // personalCategoriesAdapter, which is lateinit and throws if it is not yet assigned.
        requireView().findViewById<RecyclerView>(R.id.rv_subjects).adapter!!.notifyDataSetChanged()

        viewModel.onRefresh()

        requireView().findViewById<View>(R.id.error_layout).setOnClickListener(ClickHandler(this))

    }

    /**
     * Code 1 empties the list, shows the error layout with the no-internet text, hides progress
     * and content, and asks the activity to check the connection. Code -103 only checks the
     * connection. Codes -104, -105 and 4 each show a toast. Other codes do nothing.
     */
    override fun onItemChanged(o: Any?) {

        if (o == 1) {
            categories.clear()
            personalCategoriesAdapter.notifyDataSetChanged()
            ViewUtils.setVisible(
                    requireView().findViewById(R.id.error_layout))
            getString(R.string.no_saved_articles)
            (requireView().findViewById<TextView>(R.id.error_message)).text =
                    getString(R.string.no_internet)
            ViewUtils.setGone(
                    requireView().findViewById(R.id.progress))
            ViewUtils.setGone(
                    requireView().findViewById(R.id.main_layout))
            (requireActivity() as BaseActivity).checkConnection()
        } else if (o == -103) {
            (requireActivity() as BaseActivity).checkConnection()
        } else if (o == -104) { // show no changes message as toast
            showMessage(this, getString(R.string.no_changes_to_save))
        } else if (o == -105) { // show please choose one item message as toast
            showMessage(this, getString(R.string.please_choose_one_item))
        } else if (o == 4) { // show please log in message as toast
            showMessage(this, getString(R.string.please_log_in))
        }
    }

    /**
     * For code 1 the content is revealed only if categories were loaded. With an empty list the
     * views stay as the earlier callbacks left them.
     */
    override fun onItemSelected(o: Any?) {

        if (o == 1) {
            if (categories!!.isNotEmpty()) {
                ViewUtils.setVisible(
                        requireView().findViewById(R.id.srl_subjects))
                ViewUtils.setVisible(
                        requireView().findViewById(R.id.main_layout))
                ViewUtils.setGone(
                        requireView().findViewById(R.id.error_layout))
                ViewUtils.setGone(
                        requireView().findViewById(R.id.progress))
            }
        } else if (o == 3) {

            ViewUtils.setVisible(
                    requireView().findViewById(R.id.main_layout))
            ViewUtils.setGone(
                    requireView().findViewById(R.id.progress))
        }
    }

    override fun onDataChanged(data: Any?, actionCode: Any?) {

        if (actionCode == 1) { // return result after refreshing categories
            categories.clear()
            // The cast is unchecked, and data must be an ArrayList of CategoryModel. The list is
            // replaced rather than appended.
            categories.addAll(data as ArrayList<CategoryModel>)
            personalCategoriesAdapter.notifyDataSetChanged()
        } else if (actionCode == 3) { // return result after saving changes

            showMessage(this, getString(R.string.success_categories_saved))

            // This requires the parent to be MyAccountFragment and its adapter's fragment at index
            // 1 to be a ForYouFragment, otherwise a ClassCastException is thrown. The pager
            // scrolls smoothly to index 1 before that fragment is refreshed.
            val myAccountFragment = parentFragment as MyAccountFragment
            myAccountFragment.requireView().findViewById<RtlViewPager>(R.id.view_pager)
                    .setCurrentItem(1, true)
            (myAccountFragment.adapter.fragments[1] as ForYouFragment).viewModel
                    .onRefresh()
        }

    }
}
