/*
 * Integer-valued interest range, read and written through the Moshi adapter that is generated for
 * it.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestDetailsPref(
    @Json(name = "max") var max: Int?,
    @Json(name = "min") var min: Int?,
    @Json(name = "unitType") var unitType: String?,
)
