/*
 * Moshi model that pairs count with the seekers list, read from the keys count and seekers.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingReview(@Json(name = "count") val count: Int, @Json(name = "seekers")
val seekersList: List<Seeker>)
