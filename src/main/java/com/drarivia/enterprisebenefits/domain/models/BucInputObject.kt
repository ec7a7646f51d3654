/*
 * Holds everything a user has chosen while building a care booking request in one mutable
 * Parcelable value, so the whole selection can travel between screens as a single object. Every
 * property has a default, so a no-argument instance starts with empty text, empty lists, false
 * symptom flags and the CHILDCARE_UNAVAILABLE reason.
 */
package com.drarivia.enterprisebenefits.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the writing and reading code, so every property type, list element types
 * included, has to be one it can put into a parcel.
 */
@Parcelize
data class BucInputObject(
    var reason: ReasonForCare = ReasonForCare.CHILDCARE_UNAVAILABLE,
    var zipCode: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var zipDescription: String = "",
    var selectedChildren: MutableList<EnterpriseChildObject> = mutableListOf(),
    var selectedCenters: MutableList<BucCenterObject> = mutableListOf(),
    var selectedProviders: MutableList<InstantBookProvider> = mutableListOf(),
    var symptomContagiousSelected: Boolean = false,
    var symptomFeverSelected: Boolean = false,
    var symptomOtherSelected: Boolean = false,
    var symptomOtherText: String = "",
    var draftBookingId: String = "",
    var draftBookingPrimaryId: String = "",
    var instantBookProviderName: String = "",
    var instantBookProviderId: String = ""
) : Parcelable
