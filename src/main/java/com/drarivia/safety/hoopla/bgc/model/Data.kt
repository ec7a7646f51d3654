/*
 * Describes a JSON object with background check options, two identity flags and a provider first
 * name.
 */
package com.drarivia.safety.hoopla.bgc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

/**
 * Every field is nullable, so a key absent from the JSON leaves its field null.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "backgroundCheckOptionsList")
    var backgroundCheckOptionsList: ArrayList<BackgroundCheckOptions>?,
    @Json(name = "isIdentityExists")
    var isIdentityExists: Boolean?,
    @Json(name = "isTrustedSeeker")
    var isTrustedSeeker: Boolean?,
    @Json(name = "providerFirstName")
    var providerFirstName: String?
)
