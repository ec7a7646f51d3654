/*
 * Holds the sixteen non-null values of a confirm request, with dates, times, rate and zip kept as
 * plain strings; @JsonClass(generateAdapter = true) makes Moshi use ConfirmRequestDTOJsonAdapter
 * for it.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConfirmRequestDTO(
    @Json(name = "reasonForCare") val reasonForCare: String,
    @Json(name = "endTime") val endTime: String,
    @Json(name = "providerName") val providerName: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "startTime") val startTime: String,
    @Json(name = "childIds") val childIds: List<Int>,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "receiptIds") val receiptIds: List<Int>,
    @Json(name = "rate") val rate: String,
    @Json(name = "type") val type: String,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "claimSource") val claimSource: String,
    @Json(name = "relationship") val relationship: String,
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String,
    @Json(name = "paymentType") val paymentType: String,
    @Json(name = "zip") val zip: String
)
