package app.modules.payments.models

import java.util.Date

/** A caregiver's checkout as the card form gives it: the card holder, the card (expiry "MM/yyyy"), and the plan bought with it. */
data class PaymentDetails(
    val firstName: String,
    val lastName: String,
    val expiry: String,
    val billingZip: String,
    val dateOfBirth: Date?,
    val cardNumber: String,
    val cvv: String,
    val cardType: String,
    val promoCode: String,
    val pricingPlanId: String,
    val pricingSchemeId: String,
    val useCardOnFile: Boolean,
)
