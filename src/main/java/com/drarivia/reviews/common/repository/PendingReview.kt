package com.drarivia.reviews.common.repository

import e40.Json
import e40.JsonClass

/**
 * count is read as given and is never checked against the size of seekersList.
 */
@JsonClass(generateAdapter = true)
data class PendingReview(@Json(name = "count") val count: Int, @Json(name = "seekers")
val seekersList: List<Seeker>)
