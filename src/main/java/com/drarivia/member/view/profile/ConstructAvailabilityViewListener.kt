/*
 * Applies a provider profile to the availability widget in view or edit mode, fixed by the
 * viewMode flag at construction, and then calls the fragment's updateProfile with a fresh, empty
 * AttributeMap.
 */
package com.drarivia.member.view.profile

import com.drarivia.member.view.profile.widgets.AvailabilityView
import care.model.ProviderProfile
import attributes.AttributeMap

/**
 * Listens to changes in availability.
 */
internal class ConstructAvailabilityViewListener(
    private val availabilityView: AvailabilityView,
    private val fragment: HooplaProviderProfileFragment,
    private val viewMode: Boolean
) : Function1<ProviderProfile, Unit> {

    override fun invoke(providerProfile: ProviderProfile) {
        availabilityView.updateAvailability(
            fragment,
            providerProfile,
            if (viewMode) AvailabilityView.Mode.VIEW else AvailabilityView.Mode.EDIT
        )
        fragment.updateProfile(AttributeMap())
    }
}
