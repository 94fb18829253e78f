/*
 * Tells a GridLayoutManager how many spans each position takes, based on the For You adapter's
 * view type: one span for type 1 and two for any other type.
 */
package ui.personal

import androidx.recyclerview.widget.GridLayoutManager

class ForYouSpanSizeLookup(
    private val fragment: ForYouFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        return try {
            // View type 1 takes a single span, every other type takes the whole row
            when (fragment.forYouAdapter.getItemViewType(position)) {
                1 -> {

                    1
                }
                0 -> {

                    2
                }
                else -> {

                    2
                }
            }
        } catch (err: Exception) {
            // Any exception from the lookup is printed, and that position gets two spans.
            err.printStackTrace()
            2
        }
    }
}
