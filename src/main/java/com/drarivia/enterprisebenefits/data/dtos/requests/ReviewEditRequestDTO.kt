package com.drarivia.enterprisebenefits.data.dtos.requests

import e40.Json
import e40.JsonClass

/**
 * Request body for editing an existing review. The id is a String here, while receipt ids are
 * Ints.
 */
@JsonClass(generateAdapter = true)
data class ReviewEditRequestDTO(
    @Json(name = "id")
    val id: String,

    @Json(name = "receiptIds")
    val receiptIds: List<Int>,

    @Json(name = "paymentType")
    val paymentType: String,
)
