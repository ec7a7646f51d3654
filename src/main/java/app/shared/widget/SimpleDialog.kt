/*
 * Builds an AlertDialog with one message and one positive button; callers set message, okText and
 * onActionListener, then call show, which creates a new dialog on each call.
 */
package app.shared.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A message with one OK button, whose press runs [onActionListener]. */
class SimpleDialog private constructor(private val activity: Activity) {
    var message: String? = null
    var okText: String? = null
    /**
     * Left null, pressing OK just closes the dialog.
     */
    var onActionListener: (() -> Unit)? = null

    fun show() {
        // The fields are read here, so changes made after show do not reach a dialog already on
        // screen.
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(okText) { _, _ -> onActionListener?.invoke() }
            .show()
    }

    companion object {
        fun create(activity: Activity) = SimpleDialog(activity)
    }
}
