/*
 * Moshi model that pairs a count with a list of Provider entries from JSON.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProvidersToReview(
    @Json(name = "count") val count: Int,
    @Json(name = "providers") val providers: List<Provider>)
