package app.dialog2

import app.dialog.MaterialDialog

fun invokeAll(
    listeners: List<(MaterialDialog) -> Unit>,
    dialog: MaterialDialog
) {
    // Callbacks run in list order; an empty list does nothing.
    for (callback in listeners) {
        callback.invoke(dialog)
    }
}
