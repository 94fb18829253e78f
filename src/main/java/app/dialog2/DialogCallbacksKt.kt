/*
 * Calls each callback in list order, passing the same dialog to every one.
 */
package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog

fun invokeAll(
    listeners: List<(MaterialDialog) -> Unit>,
    dialog: MaterialDialog
) {
    for (callback in listeners) {
        callback.invoke(dialog)
    }
}
