/*
 * Holds one reviews response: the review list, four Double scores, per-service ratings,
 * reviewable-provider entries and a short name, read through a Moshi adapter built from the @Json
 * names.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so each must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Reviews(
    @Json(name = "reviewsList") val reviewsList: List<Review>,
    @Json(name = "dependability") val dependability: Double,
    @Json(name = "punctuality") val punctuality: Double,
    @Json(name = "reliableTransportation") val reliableTransportation: Double,
    @Json(name = "rehire") val rehire: Double,
    @Json(name = "ratings") val ratings: List<ReviewRating>,
    @Json(name = "canReviewProvider") val canReviewProvider: List<CanReviewProvider>,
    @Json(name = "shortName") val shortName: String
)
