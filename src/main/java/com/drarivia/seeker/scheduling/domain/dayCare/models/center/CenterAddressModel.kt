package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Where a day care centre is, as the map places it: its latitude and longitude as the server writes them. */
@Keep
@Parcelize
data class CenterAddressModel(
    val latitude: String,
    val longitude: String
) : Parcelable
