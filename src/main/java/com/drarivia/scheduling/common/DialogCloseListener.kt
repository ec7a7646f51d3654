package com.drarivia.scheduling.common

import android.app.Activity
import app.care.widgets.CareAlertDialog

/** An alert's button that closes the alert, and the [activity] too when [finish] is set. */
class DialogCloseListener(private val finish: Boolean, private val activity: Activity) : CareAlertDialog.OnButtonClickListener {
    override fun onClick(dialog: CareAlertDialog, which: CareAlertDialog.Button) {
        if (finish) activity.finish()
    }
}
