package jobview

import android.app.Activity
import android.content.DialogInterface

/** Closes the screen once its error is dismissed. */
class ErrorDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
