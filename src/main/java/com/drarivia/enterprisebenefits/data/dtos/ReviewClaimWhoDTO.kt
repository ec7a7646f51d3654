/*
 * Pairs an editable flag with a list of ReviewClaimWhoChildDTO entries, and both are non-null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimWhoDTO(
    @Json(name = "editable") val editable: Boolean,
    @Json(name = "childList") val childList: List<ReviewClaimWhoChildDTO>
)
