/*
 * Pairs optional StripeData with status, error and about, which are also passed to the CareResult
 * superclass.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class StripeSetupData(
    var stripeData: StripeData?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
): CareResult(status, error, about)
