package com.drarivia.member.view.profile

import android.app.Activity
import android.view.View
import android.view.View.OnClickListener
import care.model.ProviderProfile

/**
 * This class listens for clicks on the Care Check row items of the provider profile.
 */
internal class CareCheckInfoRowClickListener (private val activity: Activity,
                                              private val profile: ProviderProfile) : OnClickListener {
    /**
     * Behaves the same as CareCheckInfoClickListener, opening the Care Check page with the value
     * 2000.
     */
    override fun onClick(v: View?) {
        CareCheckInformationActivity.showWithCompletionNotification(activity, profile,
            2000)
    }
}
