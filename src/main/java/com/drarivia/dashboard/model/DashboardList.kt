/*
 * Wraps the module list held under the JSON key dashboard.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardList(
    @Json(name="dashboard")
    val dashboardModules: List<DashboardModule>
)
