// Stand-in for chauthai's swipe-reveal-layout (com.chauthai.swipereveallayout), which is not
// served: a row whose second child (the main view) slides aside on a horizontal swipe to reveal
// its first child (the actions behind it, laid out at the row's end).
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isOpened = false
        private set
    internal var onStateChanged: ((Boolean) -> Unit)? = null
    private var dragging = false

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // A sideways drag is the row's: neither its views (a click) nor a pager around it get it.
            if (abs(distanceX) > abs(distanceY)) {
                dragging = true
                parent.requestDisallowInterceptTouchEvent(true)
            }
            return dragging
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            // The actions sit at the row's end: a swipe towards its start opens it.
            val towardsStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) velocityX > 0 else velocityX < 0
            if (towardsStart) open(true) else close(true)
            return true
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        // the end is the side that the main view uncovers
        if (childCount > 1) (getChildAt(0).layoutParams as LayoutParams).gravity = Gravity.END
    }

    /**
     * This stub ignores the animation argument of open and close and moves the main view at once;
     * the library slides it when animation is true.
     */
    fun open(animation: Boolean) = move(true)

    fun close(animation: Boolean) = move(false)

    private fun move(open: Boolean) {
        val main = getChildAt(childCount - 1) ?: return
        val behind = if (childCount > 1) getChildAt(0).width else 0
        main.translationX = when {
            !open -> 0f
            layoutDirection == LAYOUT_DIRECTION_RTL -> behind.toFloat()
            else -> -behind.toFloat()
        }
        if (isOpened != open) {
            isOpened = open
            onStateChanged?.invoke(open)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) dragging = false
        gestures.onTouchEvent(event)
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)
}
