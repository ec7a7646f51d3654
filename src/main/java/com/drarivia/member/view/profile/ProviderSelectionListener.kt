/*
 * Launches the invite flow for the job the user picked from a string list, passing the selection's
 * provider profile, the chosen job's id and 5000 as the last argument.
 */
package com.drarivia.member.view.profile

import shared.app.profile.event.JobSelectionEvent
import app.resources.CareBaseApplication as SdkApplication
import app.core.sdk.ui.dialog.StringSelectedListener as StringSelectionListener

class ProviderSelectionListener(private val outer: PostJobDialogClickListener, private val selection: JobSelectionEvent) : StringSelectionListener {

    override fun onStringSelected(value: String?, index: Int) {
        // Expects selection to be a ProviderSelection and index to lie within its options.
        val job = (selection as JobSelectionEvent.ProviderSelection).options[index]
        (outer.activity.application as SdkApplication).experience.inviteNavigator()
                .launchFromActivity(outer.activity, (selection as JobSelectionEvent.ProviderSelection).providerProfile, job.id, 5000)
    }
}
