package com.drarivia.payments.model

import com.squareup.moshi.Json as JsonName

 /**
  * One pricing option as sent in JSON. The wire key "discount" maps to discountPercentage, and
  * "subScriptionPeriod" keeps its odd casing, so renaming either key breaks parsing. Nullable
  * fields may be absent; the non-null ones are expected in every entry.
  */
 data class PaidBasicPlan(
    @JsonName(name = "pricingPlanId")
    val pricingPlanId: String,
    @JsonName(name = "pricingPlanFee")
    val pricingPlanFee: Double,

    @JsonName(name = "subScriptionPeriod")
    val subScriptionPeriod: String,

    @JsonName(name = "numberOfMonths")
    val numberOfMonths: Int,

    @JsonName(name = "fullPlanFee")
    val fullPlanFee: Double,
     @JsonName(name = "pricingSchemeId")
    val pricingSchemeId: String,

     @JsonName(name = "displayText")
    val displayText: String?,
@JsonName(name = "packageTier")
    val packageTier: String,
    @JsonName(name = "packageDisplayName")
    val packageDisplayName: String?,
    @JsonName(name = "subscriptionPlanType")
    val subscriptionPlanType: String?,
    @JsonName(name = "promoCode")
    val promoCode: String?,
    @JsonName(name = "discountedAmount")
    val discountedAmount: Double?,
    @JsonName(name = "discount")
    val discountPercentage: Double?,
    @JsonName(name = "discountType")
    val discountType: String?
)
