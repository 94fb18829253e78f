/*
 * Scrolls a MyAccountFragment page back to the top when its tab becomes selected, while
 * reselection and unselection do nothing.
 */
package ui.personal

import com.google.android.material.tabs.TabLayout
import com.ixratix.mit.R

class TabSelectionListener constructor(private val fragment: MyAccountFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {

        val tabLayout = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // The tab position indexes the adapter's fragments list directly, so tab order must match
        // that list.
        val currentItemIndex = tabLayout.selectedTabPosition

        // Scroll the page of the newly selected tab back to the top
        fragment.adapter.fragments[currentItemIndex].scrollToTop()

    }
}
