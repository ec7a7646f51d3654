/*
 * Carries a response status, error text and order confirmation, each defaulting to null.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.OrderConfirmation
import app.attribute.result.ServerStatus as ResponseStatus

data class OrderConfirmationResponse (
    val status: ResponseStatus? = null,
    val error: String? = null,
    val orderConfirmation: OrderConfirmation? = null
)
