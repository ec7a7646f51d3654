/*
 * Moshi model for one background check option; every property is nullable and mutable, so absent
 * JSON keys decode as null, and BackgroundCheckOptionsJsonAdapter reads and writes it.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundCheckOptions(

    @Json(name = "amount")
var amount: Int?,

    @Json(name = "description")
var description: String?,

    @Json(name = "detail")
var detail: ArrayList<String>?,

    @Json(name = "id")
var id: String?,

    @Json(name = "label")
var label: String?,

    @Json(name = "status")
var status: String?,

    @Json(name = "title")
var title: String?
)
