/*
 * Holds a single integer id, which the adapter requires and does not accept as null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptDTO(
    @Json(name = "id") val id: Int
)
