/*
 * Holds a provider's image URL, read from the JSON key imageURL.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "imageURL") val imageURL: String?
)
