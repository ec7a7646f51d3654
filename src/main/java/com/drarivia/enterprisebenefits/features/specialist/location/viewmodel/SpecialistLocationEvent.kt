package com.drarivia.enterprisebenefits.features.specialist.location.viewmodel

import androidx.navigation.NavDirections

/** An event the specialist location screen's view model sends to its screen. */
sealed class SpecialistLocationEvent {
    /** Open the next step of the request. */
    data class Navigate(val directions: NavDirections) : SpecialistLocationEvent()
}
