/*
 * Wraps a MakePaymentInfo with status, error and about values, which are also passed to
 * CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class MakePaymentData(
    var makePaymentInfo: MakePaymentInfo,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
) : CareResult(status, error, about)
