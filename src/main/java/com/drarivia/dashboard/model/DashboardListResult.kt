/*
 * Result of a dashboard fetch: the status fields go to CareResult, while both lists stay
 * reassignable after construction.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class DashboardListResult(
        val code: ResponseStatus?,
        val error: String?,
        val about: String?,
        var dashboardList: List<DashboardModule>,
        var modulesList: List<String>,
        val mustRevalidate: Boolean
): CareResult(code, error, about)
