package com.drarivia.enterprisebenefits.data.dtos.requests

import json.JsonClass
import json.JsonName

/**
 * Every field is non-null and has no default, so each of the 16 keys must be present and non-null
 * when decoding. The JSON names match the property names.
 */
@JsonClass(generateAdapter = true)
data class ConfirmRequestDTO(
    @JsonName(name = "reasonForCare") val reasonForCare: String,
    @JsonName(name = "endTime") val endTime: String,
    @JsonName(name = "providerName") val providerName: String,
    @JsonName(name = "phoneNumber") val phoneNumber: String,
    @JsonName(name = "startTime") val startTime: String,
    @JsonName(name = "childIds") val childIds: List<Int>,
    @JsonName(name = "endDate") val endDate: String,
    @JsonName(name = "receiptIds") val receiptIds: List<Int>,
    @JsonName(name = "rate") val rate: String,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "startDate") val startDate: String,
    @JsonName(name = "claimSource") val claimSource: String,
    @JsonName(name = "relationship") val relationship: String,
    @JsonName(name = "primaryPhoneNumber") val primaryPhoneNumber: String,
    @JsonName(name = "paymentType") val paymentType: String,
    @JsonName(name = "zip") val zip: String
)
