/*
 * Tracks which of the two direct-to-booking screens is shown: the fragment posts navigation
 * requests into stepRequests, and flowStep maps each request to a step. It also holds the progress
 * overlay state that the fragment reads and resets.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import directbooking.ChildEnrollmentDirectToBookingFlowNavigation
import directbooking.FlowStep
import javax.inject.Inject
import progress.ProgressState

@HiltViewModel
class ChildEnrollmentDirectToBookingViewModel @Inject constructor() : ViewModel() {

    /**
     * There is no initial value, so flowStep emits nothing until the first request; until then the
     * fragment shows SolmeNix.
     */
    val stepRequests = MutableLiveData<ChildEnrollmentDirectToBookingFlowNavigation>()

    /**
     * Written only inside the flowStep map, so it follows the last mapped step and changes only
     * while flowStep is observed.
     */
    private var currentStep: FlowStep = FlowStep.SolmeNix

    /**
     * The flow has two states: PREVIOUS always returns to SolmeNix, and any other request,
     * including a repeated NEXT, goes to WhatDayAndTime.
     */
    val flowStep: LiveData<FlowStep> = stepRequests.map { navigation ->
        currentStep = if (navigation == ChildEnrollmentDirectToBookingFlowNavigation.PREVIOUS) {
            FlowStep.SolmeNix
        } else {
            FlowStep.WhatDayAndTime
        }
        currentStep
    }

    /**
     * This is Compose state rather than LiveData, so the fragment reads it directly during
     * composition and writes it on dismiss.
     */
    val progressState: MutableState<ProgressState> = mutableStateOf(ProgressState())
}
