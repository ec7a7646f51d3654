package com.drarivia.member.view.profile

import android.app.Activity
import android.view.View
import android.view.View.OnClickListener
import care.model.ProviderProfile

/**
 * This class listens for clicks on the Care Check related texts of the provider profile and opens the Care Check
 * Information page.
 */
internal class CareCheckInfoClickListener(
    private val activity: Activity,
    private val profile: ProviderProfile) : OnClickListener {
    /**
     * Opens the Care Check Information page for this profile, passing 2000 as the completion
     * notification value.
     */
    override fun onClick(v: View?) {
        CareCheckInformationActivity.showWithCompletionNotification(
            activity, profile, 2000)
    }
}
