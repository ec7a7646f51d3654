/*
 * Bundles the raw card number, expiry, CVV and a publishable key with the personal-info body.
 */
package com.drarivia.payments.model

data class AddDebitCardPayload(
    val stripePublishableKey: String?,
    val cardNo: String?,
    val expMonth: Int,
    val expYr: Int,
    val cvv: String?,
    val personalInfo: AddDebitCardBody
)
