/*
 * Holds three required Int counts, read from JSON by the Moshi codegen adapter that
 * generateAdapter requests.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsListDTO(
    @Json(name = "newAlerts") val newAlerts: Int,
    @Json(name = "unread") val unread: Int,
    @Json(name = "unreadMessageThreads") val unreadMessageThreads: Int
)
