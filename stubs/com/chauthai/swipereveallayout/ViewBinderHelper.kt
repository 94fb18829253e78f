// Stand-in for chauthai's ViewBinderHelper (see SwipeRevealLayout.kt): remembers which rows are
// open by id across recycling and, when asked, keeps only one open.
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private var openOnlyOne = false
    private val openIds = HashSet<String>()
    private val layouts = HashMap<String, SwipeRevealLayout>()

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun closeLayout(id: String) {
        openIds -= id
        layouts[id]?.close(true)
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value === layout }
        layouts[id] = layout
        layout.onStateChanged = { open ->
            if (open) {
                if (openOnlyOne) {
                    (openIds - id).forEach { layouts[it]?.close(true) }
                    openIds.clear()
                }
                openIds += id
            } else {
                openIds -= id
            }
        }
        if (id in openIds) layout.open(false) else layout.close(false)
    }
}
