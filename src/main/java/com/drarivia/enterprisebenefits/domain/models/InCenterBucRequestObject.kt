/*
 * Describes an in-center booking request for Moshi. Four properties are sent under other JSON keys
 * (startTime as dropOffTime, endTime as pickUpTime, selectedCenters as centerNumbers, reason as
 * reasonForCare), and only bookingType and the card have defaults.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InCenterBucRequestObject(
    @Json(name = "startDate") val startDate: String,
    @Json(name = "dropOffTime") val startTime: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "pickUpTime") val endTime: String,
    @Json(name = "childIds") val childIds: List<String>,
    @Json(name = "centerNumbers") val selectedCenters: List<String>,
    @Json(name = "reasonForCare") val reason: String,
    @Json(name = "bookingType") val bookingType: String = "IN_CENTER_CHILD",
    @Json(name = "creditCard") val enterpriseCreditCard: EnterpriseCreditCard? = null
)
