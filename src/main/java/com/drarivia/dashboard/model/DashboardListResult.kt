package com.drarivia.dashboard.model

import com.drarivia.sdk.models.CareResult
import status.ResponseStatus

/**
 * dashboardList and modulesList are var, so they can be replaced after the result is built.
 */
data class DashboardListResult(
        override val code: ResponseStatus?,
        override val error: String?,
        override val about: String?,
        var dashboardList: List<DashboardModule>,
        var modulesList: List<String>,
        val mustRevalidate: Boolean
): CareResult(code, error, about)
