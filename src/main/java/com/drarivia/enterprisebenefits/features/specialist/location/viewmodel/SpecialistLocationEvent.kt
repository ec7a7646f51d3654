package com.drarivia.enterprisebenefits.features.specialist.location.viewmodel

/** An event the specialist location screen's view model sends to its screen; no kind of it is sent in the tree. */
sealed class SpecialistLocationEvent
