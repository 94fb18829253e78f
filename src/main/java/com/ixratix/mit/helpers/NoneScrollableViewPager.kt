/*
 * An RTL-aware ViewPager whose swiping can be turned off; while pagingEnabled is false, both touch
 * handlers return false without calling the parent, so touches pass through the pager.
 */
package com.ixratix.mit.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.duolingo.open.rtlviewpager.RtlViewPager

class NoneScrollableViewPager(context: Context?, attrs: AttributeSet?): RtlViewPager(context!!, attrs) {

    /**
     * Defaults to false, so a new pager ignores swipes until this is set.
     */
    var pagingEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(event)
}
