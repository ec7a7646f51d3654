/*
 * Describes a declined payment request by its nullable Long id and PaymentRequestStatus,
 * forwarding status, error and about to CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import hq.PaymentRequestStatus

import app.attribute.result.ServerStatus as ResponseStatus

data class DeclinePaymentData(
    var paymentRequestId: Long?,
    var paymentRequestStatus: PaymentRequestStatus?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?,
) : CareResult(status, error, about)
