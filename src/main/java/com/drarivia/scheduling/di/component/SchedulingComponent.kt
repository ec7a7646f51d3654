package com.drarivia.scheduling.di.component

import availability.AvailabilityViewModel
import com.drarivia.scheduling.ui.providerAvailability.ProviderOneTimeJobAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.ProviderRecurringJobAvailabilityActivity

/** Hands the availability screens what they are built with: the factory of their view model. */
class SchedulingComponent {
    fun inject(activity: ProviderOneTimeJobAvailabilityActivity) {
        activity.viewModelFactory = AvailabilityViewModel.Factory()
    }

    fun inject(activity: ProviderRecurringJobAvailabilityActivity) {
        activity.mFactory = AvailabilityViewModel.Factory()
    }
}
