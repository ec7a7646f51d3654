package com.drarivia.patternlib

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

/**
 * The pattern library's message dialog: a title, an optional message and, with hasInputField, the
 * input content; OK runs onConfirm (set by the content's maker).
 */
class MessageDialog(private val activity: Activity, private val kind: Int) {
    constructor(activity: Activity) : this(activity, 0)

    var titleText: String? = null
    var messageText: String? = null
    var inputContent: View? = null
    var hasInputField = false
    var onConfirm: (() -> Unit)? = null
    private var cancelable = true
    private var retainInstance = false

    fun setRetainInstance(retain: Boolean) {
        retainInstance = retain
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /** The job form's message: its text, its OK label and what its dismissal carries (the screen and the text). */
    @JvmField var message: String? = null
    @JvmField var positiveText: String? = null
    @JvmField var onDismiss: ActionTag? = null
    private var shown: AlertDialog? = null

    fun display() {
        shown = AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positiveText, null).show()
    }

    /** A confirm prompt's button listener, told which button closed it. */
    fun interface ButtonListener {
        fun onButtonClick(dialog: MessageDialog, button: ButtonType)
    }

    @JvmField var buttonListener: ButtonListener? = null

    /** A prompt with the title, the message and a positive button that tells buttonListener; Cancel closes it. */
    fun prompt(): MessageDialog {
        shown = AlertDialog.Builder(activity).setTitle(titleText).setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> buttonListener?.onButtonClick(this, ButtonType.POSITIVE) }
            .setNegativeButton(android.R.string.cancel, null).show()
        return this
    }

    /** A question's two answers, as [negative, positive], and what each does. */
    @JvmField var options: Array<String>? = null
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null

    /** Asks the message with the two options. */
    fun show() {
        shown = AlertDialog.Builder(activity).setMessage(message)
            .setNegativeButton(options?.getOrNull(0), negativeListener)
            .setPositiveButton(options?.getOrNull(1) ?: positiveText, positiveListener).show()
    }

    fun dismiss() {
        shown?.dismiss()
    }

    /** Told when the notice's button is tapped (showNotice). */
    @JvmField var dismissButtonClicked: Runnable? = null

    /** A notice with one button; its tap closes it and runs dismissButtonClicked. */
    fun showNotice(text: CharSequence?, buttonText: String?) {
        shown = AlertDialog.Builder(activity).setMessage(text).setCancelable(cancelable)
            .setPositiveButton(buttonText) { _, _ -> dismissButtonClicked?.run() }.show()
    }

    fun showDialog() {
        val builder = AlertDialog.Builder(activity).setTitle(titleText).setCancelable(cancelable)
        messageText?.let { builder.setMessage(it) }
        if (hasInputField) builder.setView(inputContent)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity) = MessageDialog(activity, 0)
    }
}
