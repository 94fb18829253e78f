package app.ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Listens to changes in the width of a View
 */
class ViewWidthListener(
    @JvmField val view: View,
    @JvmField val listener: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Null until the first laid-out width is recorded; after that a layout pass reporting the same
     * width removes this listener, and a changed width triggers the callback again.
     */
    @JvmField
    var lastWidth: Int? = null

    override fun onGlobalLayout() {
        // Width did not change since the last call; stop listening.
        if ((lastWidth != null) && (lastWidth == view.measuredWidth)) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }

        // View has not been laid out yet; cannot proceed.
        if ((view.measuredWidth <= 0) || (view.measuredHeight <= 0)) {
            return
        }

        if ((lastWidth == null) || (lastWidth != view.measuredWidth)) {
            lastWidth = view.measuredWidth
            listener(view)
        }
    }
}
