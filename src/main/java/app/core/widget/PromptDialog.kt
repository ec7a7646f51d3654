package app.core.widget

import android.app.AlertDialog
import android.content.Context
import android.view.View

/** A shown two-button prompt; each button runs its listener, which the caller sets after it is shown, and closes it. */
class PromptDialog(context: Context, title: String, message: String, positive: String, negative: String) {
    var positiveListener: View.OnClickListener? = null
    var negativeListener: View.OnClickListener? = null

    val dialog: AlertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(positive) { _, _ -> positiveListener?.onClick(null) }
        .setNegativeButton(negative) { _, _ -> negativeListener?.onClick(null) }
        .create()

    fun show() = dialog.show()
}
