/*
 * Holds a payment's identifier and payment status, both as nullable strings.
 */
package com.drarivia.payments.model

data class MakePaymentInfo(
    var paymentId: String?,
    var paymentStatus: String?
)
