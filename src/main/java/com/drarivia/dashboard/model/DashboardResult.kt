/*
 * Passes the status, error and about text to CareResult and adds a dashboard module that can be
 * reassigned.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class DashboardResult(
        val code: ResponseStatus?,
        val error: String?,
        val about: String?, var
        dashboard: DashboardModule?
) : CareResult(code, error, about)
