package com.drarivia.member.view.profile

import shared.app.profile.event.JobSelectionEvent
import shared.app.sdk.SdkApplication
import shared.app.sdk.ui.selection.StringSelectionListener

class ProviderSelectionListener(private val outer: PostJobDialogClickListener, private val selection: JobSelectionEvent) : StringSelectionListener {

    override fun onStringSelected(value: String?, index: Int) {
        // Assumes the event is a provider selection and that index is within its options; another
        // event type throws a cast exception and an out-of-range index throws.
        val job = (selection as JobSelectionEvent.ProviderSelection).options[index]
        (outer.activity.application as SdkApplication).experience.inviteNavigation()
                .launchFromActivity(outer.activity, (selection as JobSelectionEvent.ProviderSelection).providerProfile, job.id, 5000)
    }
}
