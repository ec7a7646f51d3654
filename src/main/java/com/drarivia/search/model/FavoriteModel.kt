/*
 * Model with a Moshi-generated adapter; keys missing from the JSON default to favorited and
 * provider id 0.
 */
package com.drarivia.search.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteModel(
    @Json(name = "favoriteStatus")
    var favoriteStatus: Boolean = true,
    @Json(name = "providerId")
    var providerId: Int = 0
)
