/*
 * Wraps a payload of any type found under the JSON key data.
 */
package com.drarivia.reviews.common.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiResponse<T>(
    @Json(name = "data") val data: T
)
