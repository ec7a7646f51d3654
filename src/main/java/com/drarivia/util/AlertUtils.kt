package com.drarivia.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A plain alert: its title, its message and OK. */
object AlertUtils {
    fun showAlert(title: String?, message: String?, activity: Activity) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
