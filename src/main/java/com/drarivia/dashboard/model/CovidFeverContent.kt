/*
 * Dashboard content that carries a single required health status string.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CovidFeverContent (
    @Json(name = "healthStatus")
    val healthStatus: String
): DashboardContent()
