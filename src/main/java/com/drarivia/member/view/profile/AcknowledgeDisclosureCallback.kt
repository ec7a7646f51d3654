package com.drarivia.member.view.profile

import android.app.Activity

/**
 * Callback of the Care Check disclosure; acknowledges the disclosure when it was accepted.
 */
internal class AcknowledgeDisclosureCallback(private val activity: Activity?) : Function1<Boolean, Unit> {
    override fun invoke(acknowledged: Boolean) {
        // A declined disclosure does nothing. An accepted one requires the activity to be a
        // ProviderProfileActivity, otherwise the cast throws.
        if (acknowledged)
            (activity as ProviderProfileActivity).acknowledgeCareCheckDisclosure()
    }
}
