package app.dialog2

import android.content.DialogInterface
import com.afollestad.materialdialogs.MaterialDialog

class DialogCancelListener(val dialog: MaterialDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        // Runs every registered cancel callback in list order, passing the owning dialog.
        invokeAll(dialog.cancelListeners, dialog)
    }
}
