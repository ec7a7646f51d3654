package com.drarivia.uikit

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A menu of items (with their icons) shown as a dialog; a tap tells the listener which item. */
class CareMenuDialog(private val activity: Activity) {
    var items: Array<String> = emptyArray()
    var icons: List<Int> = emptyList()
    var itemClickListener: DialogInterface.OnClickListener? = null
    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(activity).setItems(items) { d, which -> itemClickListener?.onClick(d, which) }.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
