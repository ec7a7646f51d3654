/*
 * Holds one optional image URL, and the key may be absent or null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "imageURL") val imageURL: String?
)
