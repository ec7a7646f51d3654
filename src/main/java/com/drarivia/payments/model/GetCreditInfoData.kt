/*
 * Holds credit info whose fields are all non-null, so every value, including the status, error and
 * about passed to CareResult, must be supplied.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class GetCreditInfoData(
    var availableCreditPoints: Int,
    var totalCreditAmount: Double,
    var requestId: Int,
    var status: ResponseStatus,
    var error: String,
    var about: String,
) : CareResult(status, error, about)
