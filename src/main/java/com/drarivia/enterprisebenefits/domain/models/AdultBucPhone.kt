/*
 * Holds the single optional phone string read from a JSON "phone" field.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdultBucPhone(
    @Json(name = "phone")
    val phone: String?
)
