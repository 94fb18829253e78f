/*
 * Mode 0 refreshes the fragment's view model on click; any other mode rebinds the clicked view to
 * the selected category.
 */
package app.categories

import android.view.View
import android.view.ViewGroup

internal class ClickHandler(
    private val owner: CategoriesFragment,
    private val whichObject: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {

        when (whichObject) {

            0 -> {
                owner.viewModel.refresh()
            }

            else -> {

                // The clicked view must have a ViewGroup parent, or this cast throws.
                val parent = v.parent as ViewGroup

                owner.viewModel.bindView(v, parent, owner.viewModel.getSelectedCategory())
            }
        }

    }
}
