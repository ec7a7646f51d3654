package com.drarivia.util

import android.app.Activity
import app.care.dialog.CareDialog

/** Shows an error with its title and message and an OK button; the caller may still set what closing it does. */
fun showErrorDialog(title: String?, message: String?, activity: Activity): CareDialog =
    CareDialog.create(activity).apply {
        this.title = title
        this.message = message
        primaryButtonText = activity.getString(android.R.string.ok)
        show()
    }
