/*
 * Dashboard content holding a required list of DashboardModule items under the JSON key modules.
 */
package com.drarivia.dashboard.model

import annotations.ListField
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ModulesCarouselContent(

    @Json(name = "modules")
    @field:ListField
    val modules: List<DashboardModule>
) : DashboardContent()
