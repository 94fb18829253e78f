/*
 * Shows four child pages (subjects, interests, knowledge and notifications) in a view pager linked
 * to a tab layout. The child fragments are created once as fields when this fragment is
 * constructed. In onViewCreated they are wired into an ArticleTabsAdapter, whose field
 * TabSelectionListener reads to scroll a newly selected page to the top. An argument containing
 * the NOTIFICATIONS key opens the notifications page directly. scrollToTop returns to the first
 * page and resets three of the child lists.
 */
package ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.ArticleTabsAdapter
import app.ui.base.BaseFragment
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.google.android.material.tabs.TabLayout
import com.ixratix.mit.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

class MyAccountFragment(override val kodein: Kodein) : BaseFragment(), KodeinAware {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        val view_pager = requireView().findViewById<RtlViewPager>(R.id.view_pager)

        // The order must match the titles list below, and index 3 is the notifications page
        // selected by the NOTIFICATIONS argument.
        val fragments = arrayListOf<BaseFragment>(
            subjectsFragment,
            interestsFragment,
            knowledgeFragment,
            notificationsFragment
        )
        val fragmentManager = childFragmentManager

        val titles = arrayListOf(
            getString(R.string.subjects),
            getString(R.string.my_interests),
            getString(R.string.my_knowledge),
            getString(R.string.notifications)
        )

        adapter = ArticleTabsAdapter(fragments, fragmentManager, titles)

        view_pager.adapter = adapter


        // With four pages, a limit of 3 keeps every page alive whichever one is shown.
        view_pager.offscreenPageLimit = 3

        val tab_layout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tab_layout.setupWithViewPager(view_pager)

        val listener = TabSelectionListener(this)
        tab_layout.addOnTabSelectedListener(listener)

        val args = arguments

        if (args?.containsKey("NOTIFICATIONS") == true) {
            view_pager.currentItem = 3
        }

    }


    override fun scrollToTop() {
        val view_pager = requireView().findViewById<RtlViewPager>(R.id.view_pager)
        view_pager.currentItem = 0
        subjectsFragment.scrollToTop()
        notificationsFragment.scrollToTop()
        interestsFragment.scrollToTop()
    }

    val subjectsFragment = PersonalCategoriesFragment(kodein)
    val notificationsFragment = NotificationsFragment(kodein)
    val knowledgeFragment = SavedArticlesFragment(kodein)
    val interestsFragment = ForYouFragment(kodein)

    /**
     * Reading this before onViewCreated assigns it throws, so the tab listener is attached only
     * afterwards.
     */
    lateinit var adapter: ArticleTabsAdapter
}
