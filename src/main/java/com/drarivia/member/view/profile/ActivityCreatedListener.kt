package com.drarivia.member.view.profile

import app.base.BaseActivity

/**
 * Shows or resets the activity's dialog fragment.
 */
internal class ActivityCreatedListener(
    private val baseActivity: BaseActivity
) : Function1<Boolean, Unit> {

    override fun invoke(show: Boolean) {
        if (show) {
            baseActivity.showDialogFragment()
        } else {
            // On false the dialog fragment fades out over 2000 ms.
            baseActivity.hideProgressDialog(2000)
        }
    }
}
