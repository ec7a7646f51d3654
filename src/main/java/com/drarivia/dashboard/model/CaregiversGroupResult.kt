/*
 * Passes the status, error text and about text to the CareResult base, and also holds a mutable,
 * nullable caregivers group.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class CaregiversGroupResult(
        val code: ResponseStatus?,
        val error: String?,
        val about: String?,
        var careGiversGroup: CareGiversContent.CareGiversGroup?) : CareResult(code, error, about)
