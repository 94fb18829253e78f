/*
 * Declares a callback taking a root view, an optional container and an untyped item.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup

public interface ViewBinder {
    fun bindView(rootView: View,container: ViewGroup?,childAt: Any?)
}
