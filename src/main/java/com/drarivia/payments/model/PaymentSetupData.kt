/*
 * Groups a service type, a recurring flag, a duplicate-payment flag and message, and passes
 * status, error and about to the CareResult constructor.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class PaymentSetupData(
    var serviceType: String?,
    var canCreateRecurring: Boolean?,
    var isDuplicatePayment: Boolean?,
    var duplicatePaymentMessage: String?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
) : CareResult(status, error, about)
