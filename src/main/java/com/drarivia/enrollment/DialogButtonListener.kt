package com.drarivia.enrollment

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog

/** The error dialog's button: it closes the dialog. */
class DialogButtonListener(private val dialog: HooplaNotificationDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
