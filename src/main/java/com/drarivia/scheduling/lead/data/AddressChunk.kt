package com.drarivia.scheduling.lead.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import timezone.TimeZoneResponse

@Parcelize
data class AddressChunk(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipcode: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val utcOffset: Int? = null,
    val timeZoneResponse: TimeZoneResponse? = null
) : Parcelable {
    /**
     * Output has two lines, e.g. "1 Main St,Apt 2" then "Springfield, IL 62701". A null
     * addressLine2 is left out along with its comma.
     */
    fun formatAddress() : String = """
            $addressLine1${addressLine2?.let { ",$it" } ?: ""}
            $city, $state $zipcode
        """.trimIndent()
}
