// Stand-in for azoft's carousel layout manager (com.azoft.carousellayoutmanager), which is not
// served: a linear layout that tells its listeners which item is in the middle and hands each
// child, after layout, to the post-layout listener.
package com.azoft.carousellayoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * circleLayout is kept but never read, so the list stops at its first and last items; in azoft's
 * library it makes the carousel wrap round endlessly.
 */
class CarouselLayoutManager(orientation: Int, private val circleLayout: Boolean) :
    LinearLayoutManager(null, orientation, false) {

    fun interface OnCenterItemSelectionListener {
        fun onCenterItemChanged(adapterPosition: Int)
    }

    fun interface PostLayoutListener {
        /** itemPositionToCenterDiff: how many items the child stands from the middle. */
        fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int)
    }

    private val listeners = ArrayList<OnCenterItemSelectionListener>()
    private var postLayoutListener: PostLayoutListener? = null
    var centerItemPosition = RecyclerView.NO_POSITION
        private set

    fun addOnItemSelectionListener(listener: OnCenterItemSelectionListener) {
        listeners += listener
    }

    fun setPostLayoutListener(listener: PostLayoutListener?) {
        postLayoutListener = listener
        requestLayout()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        update()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) update()
    }

    private fun update() {
        val middle = (if (orientation == HORIZONTAL) width else height) / 2f
        var nearest: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = (if (orientation == HORIZONTAL) child.width else child.height).coerceAtLeast(1)
            val centre = if (orientation == HORIZONTAL) (child.left + child.right) / 2f else (child.top + child.bottom) / 2f
            postLayoutListener?.transformChild(child, (centre - middle) / size, orientation)
            if (nearest == null || abs(centre - middle) < abs(centreOf(nearest) - middle)) nearest = child
        }
        val position = nearest?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION && position != centerItemPosition) {
            centerItemPosition = position
            listeners.forEach { it.onCenterItemChanged(position) }
        }
    }

    private fun centreOf(view: View) =
        if (orientation == HORIZONTAL) (view.left + view.right) / 2f else (view.top + view.bottom) / 2f

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
