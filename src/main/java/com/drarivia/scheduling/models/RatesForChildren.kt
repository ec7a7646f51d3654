package com.drarivia.scheduling.models

import e40.Json
import e40.JsonClass

/**
 * The generated adapter requires both fields to be present and non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class RatesForChildren(
    @Json(name = "numberOfChildren")
    val numberOfChildren: Int,
    @Json(name = "rate")
    val rate: Int,
)
