/*
 * Defines a request body of fifteen required properties, thirteen of them strings. The dates,
 * times and rate are kept as plain text, and nothing here checks their format.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampConfirmRequestDTO(
    @Json(name = "reasonForCare") val reasonForCare: String,
    @Json(name = "endTime") val endTime: String,
    @Json(name = "providerName") val providerName: String,
    @Json(name = "providerPhoneNumber") val providerPhoneNumber: String,
    @Json(name = "startTime") val startTime: String,
    @Json(name = "dependentUUIDs") val childIds: List<String>,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "receiptIds") val receiptIds: List<Int>,
    @Json(name = "providerRate") val providerRate: String,
    @Json(name = "backupCareType") val backupCareType: String,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "claimSource") val claimSource: String,
    @Json(name = "memberPhoneNumber") val memberPhoneNumber: String,
    @Json(name = "paymentType") val paymentType: String,
    @Json(name = "providerZip") val providerZip: String
)
