package com.drarivia.reviews.common.repository

import e40.Json
import e40.JsonClass

/**
 * count comes from the JSON and may differ from providers.size.
 */
@JsonClass(generateAdapter = true)
data class ProvidersToReview(
    @Json(name = "count") val count: Int,
    @Json(name = "providers") val providers: List<Provider>)
