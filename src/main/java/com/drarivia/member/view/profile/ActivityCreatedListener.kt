package com.drarivia.member.view.profile

import com.drarivia.sdk.careui.common.CareActivity

/**
 * Shows or resets the activity's dialog fragment.
 */
internal class ActivityCreatedListener(
    private val baseActivity: CareActivity
) : Function1<Boolean, Unit> {

    override fun invoke(show: Boolean) {
        if (show) {
            baseActivity.showDialogFragment()
        } else {
            // On false the dialog fragment is reset with an argument of 2000.
            baseActivity.resetDialogFragment(2000)
        }
    }
}
