/*
 * Carries the id of one review as JSON under reviewId, and is Serializable so it can be passed
 * whole.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarkReviewPost(
    @Json(name = "reviewId") val reviewId: Long
) : Serializable
