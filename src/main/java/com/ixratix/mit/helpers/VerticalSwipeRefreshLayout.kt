/*
 * A SwipeRefreshLayout that stops claiming a gesture once the finger moves sideways past the touch
 * slop, so children that scroll horizontally keep that gesture. ACTION_DOWN resets the state for
 * each new gesture. Once a drag is marked horizontal, every later move in that gesture skips the
 * parent's intercept logic.
 */
package com.ixratix.mit.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class VerticalSwipeRefreshLayout(context: Context?, attrs: AttributeSet?): SwipeRefreshLayout(context!!, attrs) {

    /**
     * The device-scaled distance in pixels a finger may move before the motion counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isDragging = false
    private var initialX = 0f


    // Horizontal drags beyond the touch slop are left to the children instead of starting a refresh.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.x
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(event.x - initialX)
                // Example: with a slop of 16 and a down at x=100, a move to x=117 gives 17 > 16,
                // so the rest of the gesture goes to the children.
                if (isDragging || xDiff > touchSlop){
                    isDragging = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
