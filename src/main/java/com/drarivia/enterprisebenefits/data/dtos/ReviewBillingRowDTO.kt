/*
 * Holds one row of a billing review as read from JSON: two required flags, finalRow and
 * expandable, plus nine optional strings for labels, values and a note. Each property is bound to
 * the JSON key of the same name.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewBillingRowDTO(
    @Json(name = "finalRow") val finalRow: Boolean,
    @Json(name = "expandable") val expandable: Boolean,
    @Json(name = "multiplierValue") val multiplierValue: String?,
    @Json(name = "multiplicandLabel") val multiplicandLabel: String?,
    @Json(name = "multiplierLabel") val multiplierLabel: String?,
    @Json(name = "rowLabel") val rowLabel: String?,
    @Json(name = "rowValue") val rowValue: String?,
    @Json(name = "multipliedLabel") val multipliedLabel: String?,
    @Json(name = "multipliedValue") val multipliedValue: String?,
    @Json(name = "additionalNote") val additionalNote: String?,
    @Json(name = "multiplicandValue") val multiplicandValue: String?,
)
