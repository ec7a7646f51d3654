/*
 * Carries an upgrade's billing choices (plan, fee, term, promo) as one Parcelable value for
 * Intents or Bundles.
 */
package com.drarivia.payments.ui.upgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties; JvmField exposes them as
 * Java fields.
 */
@Parcelize
data class BillingInfoArgs(
    @JvmField val billingType: BillingType,
    @JvmField val hasCardOnFile: Boolean,
    @JvmField val featureSelected: Int,
    @JvmField val pricingPlanId: String,
    @JvmField val pricingSchemeId: String,
    @JvmField val pricingPlanFee: Double,
    @JvmField val numberOfMonths: Int,
    @JvmField val subscriptionPeriod: String,
    @JvmField val promoCode: String?,
    @JvmField val hidePromoCode: Boolean,
    @JvmField val showConfirmationScreen: Boolean?,
) : Parcelable
