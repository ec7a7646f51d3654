/*
 * Holds a claim's status; clickable, label and value are all required in JSON.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimStatusDTO(
    @Json(name = "clickable") val clickable: Boolean,
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String
)
