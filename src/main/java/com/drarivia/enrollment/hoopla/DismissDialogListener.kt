/*
 * Closes the given notification dialog on any click, so it can be handed to a dialog button.
 */
package com.drarivia.enrollment.hoopla

import android.view.View

import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment

class DismissDialogListener(private val dialog: AlertDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
