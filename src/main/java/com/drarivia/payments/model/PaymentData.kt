/*
 * Bundles a payment request and member profile with the status, error and about values passed to
 * CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.Member.Profile
import com.drarivia.sdk.models.CareResult
import com.drarivia.payments.model.PaymentRequest
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * Every property is a var, so holders may reassign it after construction.
 */
data class PaymentData(
    var paymentRequest: PaymentRequest?,
    var profile: Profile?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
) : CareResult(status, error, about)
