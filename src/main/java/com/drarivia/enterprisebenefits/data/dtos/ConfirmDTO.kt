/*
 * Holds a JSON response whose optional "result" string defaults to null when absent.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmDTO(
    @Json(name = "result")
    val result: String? = null
)
