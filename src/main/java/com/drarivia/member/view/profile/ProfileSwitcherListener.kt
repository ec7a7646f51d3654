/*
 * Handles a pick in the profile switcher. It clears the cached provider profile, sets the service
 * category from the picked name, logs an analytics event and reloads profile data for the default
 * care request group.
 */
package com.drarivia.member.view.profile

import com.drarivia.patternlib.CareProfileSwitcher
import com.drarivia.sdk.common.analytics.analyticsTracker
import com.drarivia.sdk.model.provider.ServiceCategory

internal class ProfileSwitcherListener(private val observer: ProfileToggleObserver) : CareProfileSwitcher.Listener {
    override fun onVerticalItemSelected(item: String?) {
        // A null item is ignored, so the current category and profile stay as they were.
        item?.also {
            observer.viewModel.providerProfile = null
            observer.viewModel.serviceCategory = ServiceCategory.fromName(it)
            analyticsTracker().trackEvent(ServiceCategory.toName(observer.viewModel.serviceCategory), "", "dropDown", "Header", "")
            observer.activity.fetchProfileData(observer.activity.defaultCareRequestGroup())
        }
    }
}
