/*
 * Moshi model for a plan response: a nested Data payload plus status text and numeric code, all
 * nullable.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundCheckPlan(
    @Json(name = "data")
    var data: Data?,
    @Json(name = "status")
    var status: String?,
    @Json(name = "statusCode")
    var statusCode: Int?
)
