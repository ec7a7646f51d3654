/*
 * Pushes a freshly loaded ProviderProfile into the profile widgets. The experience view always
 * gets the profile together with the view model's experience and additional-services data. The
 * optional about/other-info view is updated only when it is present. The viewMode flag picks VIEW
 * or EDIT mode for both widgets alike.
 */
package com.drarivia.member.view.profile

import com.drarivia.member.view.profile.widgets.AboutOtherInfoView
import com.drarivia.member.view.profile.widgets.ExperienceView
import care.model.ProviderProfile

internal class ProviderProfileUpdateHandler(private val experienceView: ExperienceView,
                                            private val fragment: HooplaProviderProfileFragment,
                                            private val viewMode: Boolean,
                                            private val aboutOtherInfoView: AboutOtherInfoView?) :
    (ProviderProfile) -> Unit {
    override fun invoke(providerProfile: ProviderProfile) {
        experienceView.update(
            fragment, providerProfile, fragment.mViewModel.mExperienceViewData,
            fragment.mViewModel.mAdditionalServicesViewData,
            if (viewMode) ExperienceView.Mode.VIEW else ExperienceView.Mode.EDIT)
        if ((aboutOtherInfoView != null)) {
            aboutOtherInfoView.update(
                providerProfile,
                if (viewMode) AboutOtherInfoView.Mode.VIEW else AboutOtherInfoView.Mode.EDIT)
        }
    }
}
