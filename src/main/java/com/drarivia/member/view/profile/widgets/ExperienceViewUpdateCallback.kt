package com.drarivia.member.view.profile.widgets

import care.model.ProviderProfile

// Forwards the saved profile to the view's pay rates live data
internal class ExperienceViewUpdateCallback(private val view: ExperienceView) : (ProviderProfile?) -> Unit {
    /**
     * A null profile is forwarded unchanged to the live data.
     */
    override fun invoke(profile: ProviderProfile?) {
        view.savePayRatesLiveData.value = profile
    }
}
