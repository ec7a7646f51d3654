/*
 * Exposes one guided MHP use case, built when the view model is created by wrapping the injected
 * source in a flow.
 */
package com.drarivia.seeker.mhp.guided.withoutJob

import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import app.featureflags.FeatureFlagManager as FeatureFlagClient
import guidedflow.GuidedMhpFlow
import guidedflow.GuidedMhpSource
import usecases.GuidedMhpUseCase

class GuidedMHPViewModel(
    private val userSession: CareSdkClient,
    private val featureFlags: FeatureFlagClient,
    guidedMhpSource: GuidedMhpSource
) : ViewModel() {

    /**
     * Built once at construction, so every reader of this property shares the same use case.
     */
    val guidedMhpUseCase = GuidedMhpFlow(guidedMhpSource, null).let(::GuidedMhpUseCase)

}
