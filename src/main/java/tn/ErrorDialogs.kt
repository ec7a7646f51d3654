package tn

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The booking screens' error message. */
object ErrorDialogs {
    /** Shows the message; OK closes the screen when [finishOnDismiss]. */
    @JvmStatic
    fun showError(activity: Activity, message: String, finishOnDismiss: Boolean) {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (finishOnDismiss) activity.finish() }
            .show()
    }
}
