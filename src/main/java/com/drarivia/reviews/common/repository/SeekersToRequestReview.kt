/*
 * Holds the reply to the seekersToRequestReview call: an integer count and the seekers array,
 * which is exposed as seekersList. Both keys are required.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data
class SeekersToRequestReview(@Json(name = "count")val count: Int,
                             @Json(name = "seekers")val seekersList: List<Seeker>)
