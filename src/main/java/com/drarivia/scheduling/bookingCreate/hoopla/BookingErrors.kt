package com.drarivia.scheduling.bookingCreate.hoopla

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Shows the server's message about the booking in a dialog that OK closes. */
fun Activity.showError(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}
