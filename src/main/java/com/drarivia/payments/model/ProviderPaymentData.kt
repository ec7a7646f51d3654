/*
 * Carries a payment request's ID and status text together with a CareResult outcome.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * The status, error and about values are also passed to CareResult when built.
 */
data class ProviderPaymentData(var paymentRequestID: Long?, var paymentRequestStatus: String?,var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status, error, about)
