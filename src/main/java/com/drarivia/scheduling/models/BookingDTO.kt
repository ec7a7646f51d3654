/*
 * Holds one booking parsed from JSON and derives display values, taking each from the in-home
 * details first, then the in-center details.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import z8.ViewUtils

/**
 * Moshi generates the adapter, and inHome and inCenter default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class BookingDTO(
    @Json(name = "bookingId") val bookingId: Int,
    @Json(name = "bookingContractId") val bookingContractId: String?,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "bookingType") val bookingType: String,
    @Json(name = "avatarId") val avatarId: String?,
    @Json(name = "status") val status: String,
    @Json(name = "whenBilled") val whenBilled: String?,
    @Json(name = "startTime") val startTime: String,
    @Json(name = "endTime") val endTime: String,
    @Json(name = "inHome") val inHome: BookingInHomeDTO? = null,
    @Json(name = "inCenter") val inCenter: BookingInCenterDTO? = null,
    @Json(name = "childIds") val childIds: List<Int>
) {
    /**
     * The match is exact and case-sensitive, so "confirmed" reads as false.
     */
    val isConfirmed: Boolean get() = status == "CONFIRMED"

    /**
     * Empty when neither detail block supplies a URL.
     */
    val imageUrl: String
        get() = inHome?.provider?.imageURL ?: inCenter?.logoURL ?: ""

    /**
     * A non-null inHome wins even if inCenter is also set, and a null name falls back to a fixed
     * label.
     */
    val title: String
        get() = when {
            inHome != null -> inHome.sitterName ?: "In Home"
            inCenter != null -> inCenter.centerName ?: "In Center"
            else -> ""
        }

    val subtitle: String
        get() = ViewUtils.formatDateRange(startDate, startTime, endDate, endTime, false, true)

    /**
     * Null when neither block has a phone.
     */
    val phone: String?
        get() = inHome?.sitterPhone ?: inCenter?.phone
}
