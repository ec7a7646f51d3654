/*
 * Sets the provider profile's private flag from toolbar actions. A ProfileActionPrivate logs an
 * analytics event and sets isPrivate to false, while any other action sets it to true without
 * logging. With no profile model loaded, neither path changes anything.
 */
package com.drarivia.member.view.profile

import com.drarivia.sdk.caremodules.provider.ServiceType
import analytics.AnalyticsTracker as AnalyticsLogger
import wh.ProfileAction
import wh.ProfileActionPrivate

/**
 * Handles toolbar actions.
 */
internal class ToolbarActionListener(
    private val fragment: HooplaProviderProfileFragment
) : Function1<ProfileAction, Unit> {

    override fun invoke(profileAction: ProfileAction) {
        if (profileAction is ProfileActionPrivate) {
            val profileId = fragment.mViewModel.providerId
            val serviceType = fragment.mViewModel.serviceType
            // Example: provider id 42 gives "profile_42_" followed by the service type label.
            AnalyticsLogger.getInstance().logEvent(
                "Provider",
                "profile_" + profileId + "_" + ServiceType.toLabel(serviceType)
            )
            val providerProfile = fragment.mViewModel.providerProfileModel
            if (providerProfile != null) {
                providerProfile.isPrivate = false
                return
            }
            return
        }

        val providerProfile2 = fragment.mViewModel.providerProfileModel
        if (providerProfile2 != null) {
            providerProfile2.isPrivate = true
        }
    }
}
