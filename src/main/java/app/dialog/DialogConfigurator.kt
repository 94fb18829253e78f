/*
 * Supplies dialog callback behaviour and window setup. It inflates the base layout, picks a dark
 * or light style, sizes the window from the screen and dimension resources, and paints a rounded
 * background. Pre-show work does nothing, and dismissal always returns false. applyWindowSizing
 * and applyRoundedBackground take a DialogLayout, which asDialogLayout gets by casting a root such
 * as the one createRootView inflates.
 */
package app.dialog

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.ixratix.mit.R

object DialogConfigurator : DialogCallback {

    override fun onPreShow(dialog: MaterialDialog) { }

    override fun onDismiss(): Boolean = false

    override fun requestButtonFocus(dialog: MaterialDialog) {
        // The negative button takes focus first; the positive one only when the negative one is hidden
        val negativeButton = DialogViews.getActionButton(dialog, ButtonType.NEGATIVE)
        if (DialogViews.isVisible(negativeButton)) {
            // post queues the focus request on the button's message queue, so it runs after the
            // current layout work instead of during this call.
            negativeButton.post { negativeButton.requestFocus() }
            return
        }
        val positiveButton = DialogViews.getActionButton(dialog, ButtonType.POSITIVE)
        if (DialogViews.isVisible(positiveButton)) {
            positiveButton.post { positiveButton.requestFocus() }
        }
    }

    fun createRootView(context: Context, window: Window, layoutInflater: LayoutInflater, dialog: MaterialDialog): ViewGroup {
        return layoutInflater.inflate(R.layout.md_dialog_base, null, false) as ViewGroup
    }

    fun asDialogLayout(root: ViewGroup) = root as DialogLayout

    fun getThemeRes(isDark: Boolean): Int = if (isDark) R.style.MD_Dark else R.style.MD_Light

    override fun applyWindowSizing(context: Context, window: Window, view: DialogLayout, maxWidth: Int?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // With no window manager, the method stops after setting the soft input mode and leaves
        // height and width unchanged.
        val wm = window.windowManager ?: return
        val resources = context.resources
        val display = wm.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val screenWidth: Int = screenSize.x
        val screenHeight: Int = screenSize.y
        view.maxHeight = screenHeight - (resources.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2)
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin)

        val availableWidth = screenWidth - (horizontalMargin * 2)
        val maxWidthValue = resources.getDimensionPixelSize(R.dimen.md_dialog_max_width)
        // Width is the smaller of the max-width dimension and the screen minus both side margins.
        // For example, 1080 px with 32 px margins gives 1016, so a 560 px cap wins; on a 400 px
        // screen, 336 wins.
        params.width = Math.min(maxWidthValue, availableWidth)
        window.attributes = params
    }

    fun applyRoundedBackground(dialogView:DialogLayout,color:Int,radius:Float)
    {

        // The view gets radius in the first four entries and zero in the last four, while the
        // drawable below rounds every corner with the same radius.
        dialogView.setCornerRadii(
            floatArrayOf(radius, radius, radius,
                radius, 0.0f, 0.0f, 0.0f, 0.0f)
        )
        val d = GradientDrawable()
        d.cornerRadius=radius
        d.setColor(color)
        dialogView.background = d
    }

}
