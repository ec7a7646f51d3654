/*
 * Defines a Seeker, a Member subtype built from JSON by Moshi. The properties reviewId, imageURL,
 * messageCount and reviewStatus may be null or absent. Every other key is required and must not be
 * null.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.Gender
import com.drarivia.sdk.caremodules.ReviewStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data
class Seeker(
    @Json(name = "seekerId")val seekerId: Long,
    @Json(name = "reviewId")val reviewId: Long?,
    @Json(name = "displayName")val displayName: String,
    @Json(name = "imageURL")val imageURL: String?,
    @Json(name = "city")val city: String,
    @Json(name = "state")val state: String,
    @Json(name = "gender")val gender: Gender,
    @Json(name = "messageCount")val messageCount: Int?,
    @Json(name = "relationship")val relationship: String,
    @Json(name = "reviewStatus")val reviewStatus: ReviewStatus?) : Member()
