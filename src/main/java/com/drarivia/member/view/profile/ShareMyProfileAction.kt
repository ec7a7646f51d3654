/*
 * Opens the system share chooser for the user's own profile, then logs a CTA Interacted analytics
 * event.
 */
package com.drarivia.member.view.profile

import android.content.Intent
import analytics.AnalyticsTracker
import java.util.HashMap
import share.chooserFlags
import share.createShareIntent

internal class ShareMyProfileAction(private val fragment: HooplaProviderProfileFragment) : () -> Unit {
    override fun invoke() {
        // The share intent is built from a profile-share string and the app icon resource. It is
        // wrapped in an untitled chooser with the flags that chooserFlags returns for this
        // context.
        fragment.requireContext().startActivity(
            Intent.createChooser(
                createShareIntent(
                    fragment.requireContext(),
                    sharedres.R.string.share_my_profile,
                    sharedres.R.drawable.ic_caregiver_app,
                ),
                null,
                chooserFlags(fragment.requireContext())
            )
        )
        // Tracking runs after startActivity, so an exception from that call skips the event.
        AnalyticsTracker.getInstance().track(
            "CTA Interacted",
            HashMap<String, String>().apply {
                this["screen_name"] = "Provider Profile"
                this["cta_text"] = "Share my profile"
                this["cta_location"] = "Provider Regular Profile Share"
            })
    }

}
