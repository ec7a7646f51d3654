/*
 * Lists scheduled recurring payments with a status and error, without extending CareResult.
 */
package com.drarivia.payments.model

import recurring.RecurringPayment as SafetyLinkClickListener
import app.attribute.result.ServerStatus as ResponseStatus
import java.util.ArrayList

/**
 * status and error default to null, but payments has no default and must always be passed, even as
 * null.
 */
data class ScheduledPaymentsResponse(

    val status: ResponseStatus? = null,
    val error: String? = null,
    val payments: ArrayList<SafetyLinkClickListener>?,
)
