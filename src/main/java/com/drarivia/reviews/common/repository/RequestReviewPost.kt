/*
 * Holds the seeker ID and source string that are sent when requesting a review.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestReviewPost(
    @Json(name = "seekerId")
    val seekerId: Long,
    @Json(name = "source")
    val source: String
)
