/*
 * Describes one receipt attached to a review, with a required Int id while the file name, type and
 * both URLs may be null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewReceiptDTO(
        @Json(name = "id") val id: Int,
        @Json(name = "originalFileName") val originalFileName: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "receiptURL") val receiptURL: String?,
        @Json(name = "thumbnailURL") val thumbnailURL: String?
)
