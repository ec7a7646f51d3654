/*
 * Wraps a JSON list response whose items sit under the "objects" key.
 */
package com.drarivia.community.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CmGenericListResponse<out T>(
    @Json(name = "objects") var objects: List<@UnsafeVariance T>? = null,
)
