// Stand-in for azoft's centring scroll listener (see CarouselLayoutManager.kt): when a scroll
// stops, the item nearest the middle is scrolled into the middle.
package com.azoft.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

class CenterScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val manager = recyclerView.layoutManager as? CarouselLayoutManager ?: return
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.centerItemPosition != RecyclerView.NO_POSITION) {
            recyclerView.smoothScrollToPosition(manager.centerItemPosition)
        }
    }
}
