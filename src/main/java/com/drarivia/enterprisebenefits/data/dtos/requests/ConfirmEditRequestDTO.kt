/*
 * Holds the JSON body confirming an edit: an id, integer receipt ids and a payment type, none
 * defaulted.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmEditRequestDTO(
    @Json(name = "id") val id: String,
    @Json(name = "receiptIds") val receiptIds: List<Int>,
    @Json(name = "paymentType") val paymentType: String
)
