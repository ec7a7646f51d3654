/*
 * Carries cardholder, card and pricing details for an account upgrade; only promoValue is
 * nullable, and useCardOnFile defaults to false.
 */
package com.drarivia.payments.model

import java.util.Date

data class AccountUpgradeRequest(
    val firstName: String,
    val lastName: String,
    val expiry: String,
    val billingZip: String,
    val dob: Date,
    val cardNumber: String,
    val cvv: String,
    val cardType: String,
    val promoValue: String?,
    val pricingPlanId: String,
    val pricingSchemeId: String,
    val useCardOnFile: Boolean = false
)
