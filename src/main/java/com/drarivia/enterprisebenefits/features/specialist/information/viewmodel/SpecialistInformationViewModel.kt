/*
 * Keeps the specialist-information screen's state: a Compose state holding a
 * SpecialistRequestModel and an event holder carrying NavDirections.
 */
package com.drarivia.enterprisebenefits.features.specialist.information.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import androidx.navigation.NavDirections

class SpecialistInformationViewModel : ViewModel() {
    val specialistRequestState = mutableStateOf(SpecialistRequestModel())
    val mutableEvents = LiveDataHolder<NavDirections>()
    /**
     * The same object as mutableEvents, so anything posted there is seen through events.
     */
    val events: LiveDataHolder<NavDirections> = mutableEvents
}
