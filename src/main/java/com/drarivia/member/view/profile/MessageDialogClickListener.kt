/*
 * Dialog listener whose click callback does nothing, kept as one shared object.
 */
package com.drarivia.member.view.profile

import app.core.dialog.AppDialog

internal object MessageDialogClickListener : AppDialog.Listener {

    override fun onClick(dialog: AppDialog, which: AppDialog.Button) {
        /* Nothing to do */
    }
}
