/*
 * Wraps the list of billing rows under a single required rows key.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewBillingDTO(
    @Json(name = "rows") val rows: List<ReviewBillingRowDTO>
)
