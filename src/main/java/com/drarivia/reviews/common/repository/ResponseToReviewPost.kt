/*
 * Holds the ID of a review and the text that is posted as a response to it.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseToReviewPost(
    @Json(name = "reviewId")
    val reviewId: Long,
    @Json(name = "response")
    val response: String
)
