package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// The view helpers as the screens call them; the work is ViewUtils'.

fun View.show() = ViewUtils.setVisible(this)

/**
 * Gone, so the view also leaves the layout.
 */
fun View.hide() = ViewUtils.setGone(this)

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

fun SwipeRefreshLayout.showRefreshLayout() {
    isRefreshing = true
}

/** A short toast of a string resource id or of any text. */
fun Fragment.showMessage(message: Any?) = with(ViewUtils) { requireContext().showToast(message) }

/**
 * The message may be a string resource id or any text.
 */
fun Context.showMessage(message: Any?) = with(ViewUtils) { showToast(message) }

/**
 * On the JVM, Fragment.showMessage(Any?) has the same signature as this function, so both need
 * distinct names.
 */
@JvmName("showFragmentMessage")
fun showMessage(fragment: Fragment, message: Any?) = fragment.showMessage(message)

@JvmName("showContextMessage")
fun showMessage(context: Context, message: Any?) = context.showMessage(message)

fun launchCoroutine(block: suspend () -> Unit) = ViewUtils.launchIn(block)
