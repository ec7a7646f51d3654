package com.drarivia.member.view.profile

import shared.app.dialog.AppDialog

/**
 * Used where a dialog needs a listener but a button press requires no action.
 */
internal object MessageDialogClickListener : AppDialog.OnClickListener {

    override fun onClick(dialog: AppDialog, which: AppDialog.ButtonType) {
        /* Nothing to do */
    }
}
