package app.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.base.BaseFragment

/**
 * The fragments are created elsewhere; this adapter only hands them out by position.
 */
class ArticleTabsAdapter(
        val fragments: ArrayList<BaseFragment>,
        fm: FragmentManager,
        val titles: ArrayList<String>?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence {
        // Titles may be null, which gives an empty title. When present, the list must be at least
        // as long as fragments.
        return titles?.get(position) ?: ""
    }

}
