/*
 * Carries one seeker id as a JSON object under seekerId.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IgnoreSeekerPost(
    @Json(name = "seekerId") val seekerId: Long
)
