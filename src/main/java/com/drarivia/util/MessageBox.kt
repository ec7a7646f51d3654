/*
 * Builds and at once shows an AlertDialog with a title, a message, a positive button and an
 * optional negative one. Each button forwards to a listener field that is read at click time, so
 * listeners set after construction still take effect. The messageBox helpers resolve string
 * resources from a non-null activity and decide which buttons exist.
 */
package com.drarivia.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/** A shown message with its buttons; each button runs its listener, which the caller may set after it is shown, and closes it. */
class MessageBox(activity: Activity, title: String?, message: String?, positive: String, negative: String?) {
    var positiveClickListener: DialogInterface.OnClickListener? = null
    var negativeClickListener: DialogInterface.OnClickListener? = null

    val dialog: AlertDialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setPositiveButton(positive) { dialog, which -> positiveClickListener?.onClick(dialog, which) }
        .apply { if (negative != null) setNegativeButton(negative) { dialog, which -> negativeClickListener?.onClick(dialog, which) } }
        .show()
}

fun messageBox(title: Int, message: Int, positive: Int, negative: Int, activity: Activity?): MessageBox {
    // requireNotNull throws IllegalArgumentException on a null activity before any dialog is
    // built.
    val host = requireNotNull(activity)
    return MessageBox(host, host.getString(title), host.getString(message), host.getString(positive), host.getString(negative))
}

fun messageBox(title: Int, message: String?, positive: String, activity: Activity?): MessageBox {
    val host = requireNotNull(activity)
    return MessageBox(host, host.getString(title), message, positive, null)
}

fun messageBox(message: String?, activity: Activity?): MessageBox {
    val host = requireNotNull(activity)
    // This variant has no title and OK as its only button.
    return MessageBox(host, null, message, host.getString(android.R.string.ok), null)
}
