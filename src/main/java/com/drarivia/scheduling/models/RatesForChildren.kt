/*
 * Pairs a number of children with an integer rate, mapped to JSON by Moshi.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatesForChildren(
    @Json(name = "numberOfChildren")
    val numberOfChildren: Int,
    @Json(name = "rate")
    val rate: Int,
)
