// What the view accessors look up with: the screen's own view with that id. List rows are left out,
// as they repeat the screen's ids (the loading row's progress, a category row's name).
package kotlinx.android.synthetic.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
fun <T : View> View.screenView(id: Int): T = findScreenView(id)!! as T

private fun View.findScreenView(id: Int): View? {
    // The search is depth-first in child order, and the first match wins.
    if (this.id == id) return this
    if (this !is ViewGroup || this is RecyclerView) return null
    for (i in 0 until childCount) getChildAt(i).findScreenView(id)?.let { return it }
    return null
}
