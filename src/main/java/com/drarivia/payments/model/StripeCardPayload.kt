/*
 * Groups card details and a publishable key, and every field may be null.
 */
package com.drarivia.payments.model

data class StripeCardPayload(
    val cardNumber: String?, val month: Int?,
    val year: Int?, val cvv : String?,
    val expectedCardType: String?,
    val stripePublishableKey: String?
)
