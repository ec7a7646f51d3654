package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.Member.Profile
import com.drarivia.sdk.models.CareResult
import payment.PaymentRequest
import status.ResponseStatus

/**
 * Fields are var so they can be filled after construction; status, error and about also go to
 * CareResult.
 */
data class PaymentData(
    var paymentRequest: PaymentRequest?,
    var profile: Profile?,
    override var status: ResponseStatus?,
    override var error: String?,
    override var about: String?
) : CareResult(status, error, about)
