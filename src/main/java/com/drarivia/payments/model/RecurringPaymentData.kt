/*
 * Holds one recurring payment together with a CareResult outcome.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import recurring.RecurringPayment as SafetyLinkClickListener
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * The payment is typed through the SafetyLinkClickListener import alias and may be null, as may
 * every outcome field.
 */
data class RecurringPaymentData(var recurringPaymentModel: SafetyLinkClickListener? , var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status, error, about)
