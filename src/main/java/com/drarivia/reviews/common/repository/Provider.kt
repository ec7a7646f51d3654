/*
 * A Member that describes a provider and is read from JSON by Moshi, with each property tied to
 * the JSON key of the same name. Nullable properties may be absent or null in the payload. The
 * non-null ones must be present.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.Gender
import com.drarivia.sdk.caremodules.ReviewStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is not a data class, so equality and hashing go by identity rather than by field values.
 */
@JsonClass(generateAdapter = true)
class Provider(
    @Json(name = "providerId") val providerId: Long,
    @Json(name = "shortName") val shortName: String?,
    @Json(name = "reviewId") val reviewId: Long?,
    @Json(name = "displayName") val displayName: String,
    @Json(name = "imageURL") val imageURL: String?,
    @Json(name = "city") val city: String,
    @Json(name = "state") val state: String,
    @Json(name = "gender") val gender: Gender,
    @Json(name = "messageCount") val messageCount: Int?,
    @Json(name = "relationship") val relationship: String,
    @Json(name = "reviewStatus") val reviewStatus: ReviewStatus?) : Member()
