// The dialog's cancel callbacks are internal to Material Dialogs; this listener runs them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog2

import android.content.DialogInterface
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.invokeAll

class DialogCancelListener(val dialog: MaterialDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        // Runs every registered cancel callback in list order, passing the owning dialog.
        dialog.cancelListeners.invokeAll(dialog)
    }
}
