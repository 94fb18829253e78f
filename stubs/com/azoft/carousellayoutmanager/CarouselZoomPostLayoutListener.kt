// Stand-in for azoft's zoom effect (see CarouselLayoutManager.kt): children shrink with their
// distance from the middle.
package com.azoft.carousellayoutmanager

import android.view.View
import kotlin.math.abs

class CarouselZoomPostLayoutListener : CarouselLayoutManager.PostLayoutListener {
    override fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int) {
        val scale = 1f - 0.3f * abs(itemPositionToCenterDiff).coerceAtMost(1f)
        child.scaleX = scale
        child.scaleY = scale
    }
}
