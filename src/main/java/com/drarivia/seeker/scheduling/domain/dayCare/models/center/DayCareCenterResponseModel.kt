package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** The day care centres found for a lead's search: the centres, the ZIP code searched and the miles the family will travel. */
@Keep
@Parcelize
data class DayCareCenterResponseModel(
    val centers: List<DayCareCenterModel>,
    val zipCode: String,
    val distanceWillingToTravel: Int
) : Parcelable
