/*
 * Holds a location lookup whose JSON keys city, state and zip fill the renamed properties. Error
 * and about are always empty.
 */
package com.drarivia.sdk.models.member

import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.CareResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityAndStateResult(
    val code: ServerStatus?,
    @Json(name = "city")
    val preferredCity: String?,
    @Json(name = "state")
    val preferredState: String?,
    @Json(name = "zip")
    val zip: String?
) : CareResult(code, "", ""){

    /**
     * For example, "Austin TX, 78701"; null parts print as "null".
     */
    override fun toString(): String {
        return "$preferredCity $preferredState, $zip"
    }
}
