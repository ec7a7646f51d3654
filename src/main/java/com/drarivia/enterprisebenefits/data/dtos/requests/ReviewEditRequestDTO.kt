/*
 * Carries an id, a list of receipt ids and a payment type, each under a same-named JSON key.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewEditRequestDTO(
    @Json(name = "id")
    val id: String,

    @Json(name = "receiptIds")
    val receiptIds: List<Int>,

    @Json(name = "paymentType")
    val paymentType: String,
)
