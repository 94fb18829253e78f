/*
 * Resolves a text color from either a theme attribute or a color resource, and applies it to a
 * TextView. applyTextColor takes only the attribute path through resolveTextColor, and leaves the
 * view unchanged when that path yields 0. dimenPx converts a dimension resource to pixels using
 * the view's own context.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

object TextColorHelper {

    fun <T : View> T.dimenPx(resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }

    fun resolveTextColor(
        context: Context,
        textColorRes: Int? = null,
        textColorAttr: Int? = null,
        attrDefault: (() -> Int)? = null
    ): Int {
        return if (textColorAttr != null) {
            val ta: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(textColorAttr))
            try {
                ta.getColor(0, 0).let { rgb  ->
                    when {
                        // Zero counts as unresolved, so an attribute that resolves to 0 falls back
                        // to attrDefault when one is given, and otherwise 0 is returned.
                        rgb != 0 -> rgb
                        attrDefault != null -> attrDefault()
                        else -> rgb
                    }
                }
            } finally {
                ta.recycle()
            }
        } else {
            ContextCompat.getColor(context, textColorRes ?: 0)
        }
    }

    fun applyTextColor(
        view: TextView,
        context: Context,
        textColorAttr: Int? = null, // ex. R.attr.text_color_blue
        textColorRes: Int? = null // not used
    ) {
        if (textColorAttr != null) {
            val resolvedTextColor = resolveTextColor(context, textColorAttr = textColorAttr)
            if (resolvedTextColor != 0) view.setTextColor(resolvedTextColor)
        }
    }
}
