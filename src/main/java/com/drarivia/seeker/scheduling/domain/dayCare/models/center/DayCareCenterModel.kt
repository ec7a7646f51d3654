/*
 * Holds one day care center's details, address, license and reviews as a parcelable value; the
 * average review is kept as text, and `selected` is the only field callers can change in place.
 */
package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DayCareCenterModel(
    val id: String,
    val name: String,
    val image: String,
    val description: String,
    val addressModel: CenterAddressModel,
    val reviews: List<CenterReviewModel>,
    val licenseModel: CenterLicenseModel,
    val averageReview: String,
    var selected: Boolean
) : Parcelable
