/*
 * Describes one purchasable plan as Moshi reads it from JSON, with each property bound to its key
 * by a Json annotation; the nullable properties hold display, promo and discount details that a
 * payload may leave out.
 */
package com.drarivia.payments.model

import com.squareup.moshi.Json

 /**
  * The JSON key "discount" fills discountPercentage, so renaming that property leaves the key
  * unchanged; every other key matches its property name.
  */
 data class PaidBasicPlan(
    @Json(name = "pricingPlanId")
    val pricingPlanId: String,
    @Json(name = "pricingPlanFee")
    val pricingPlanFee: Double,

    @Json(name = "subScriptionPeriod")
    val subScriptionPeriod: String,

    @Json(name = "numberOfMonths")
    val numberOfMonths: Int,

    @Json(name = "fullPlanFee")
    val fullPlanFee: Double,
     @Json(name = "pricingSchemeId")
    val pricingSchemeId: String,

     @Json(name = "displayText")
    val displayText: String?,
@Json(name = "packageTier")
    val packageTier: String,
    @Json(name = "packageDisplayName")
    val packageDisplayName: String?,
    @Json(name = "subscriptionPlanType")
    val subscriptionPlanType: String?,
    @Json(name = "promoCode")
    val promoCode: String?,
    @Json(name = "discountedAmount")
    val discountedAmount: Double?,
    @Json(name = "discount")
    val discountPercentage: Double?,
    @Json(name = "discountType")
    val discountType: String?
)
