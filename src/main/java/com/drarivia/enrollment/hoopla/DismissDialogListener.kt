package com.drarivia.enrollment.hoopla

import android.view.View

import app.main.widget.dialog.AlertDialogFragment

/**
 * Closes the given dialog on click, whichever view was clicked.
 */
class DismissDialogListener(private val dialog: AlertDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
