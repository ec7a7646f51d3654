package com.drarivia.reviews.common.repository

import e40.Json
import e40.JsonClass

/**
 * Body carrying a reply text for one review; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ResponseToReviewPost(
    @Json(name = "reviewId")
    val reviewId: Long,
    @Json(name = "response")
    val response: String
)
