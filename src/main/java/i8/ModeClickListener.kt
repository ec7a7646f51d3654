package i8

import android.content.DialogInterface

/** Closes the dialog and leaves things as they are. */
object ModeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
