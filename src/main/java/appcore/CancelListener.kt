package appcore

import android.content.DialogInterface

/** A dialog's negative button; kind 1 (the notification prompt's "Don't allow") closes the dialog and changes nothing. */
class CancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
