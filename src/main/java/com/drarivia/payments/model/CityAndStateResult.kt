/*
 * Location read by Moshi from JSON keys city, state and zip; toString prints them as "city state,
 * zip", and a missing part prints as null.
 */
package com.drarivia.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityAndStateResult(
    @Json(name = "city") val preferredCity: String?,
    @Json(name = "state") val preferredState: String?,
    @Json(name = "zip") val zip: String?,
) {
    override fun toString(): String {
        return "$preferredCity $preferredState, $zip"
    }
}
