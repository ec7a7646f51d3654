package com.drarivia.payments.ui.upgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed between screens in an Intent or Bundle; showConfirmationScreen
 * may be null.
 */
@Parcelize
data class BillingInfoArgs(
    val billingType: BillingType,
    val hasCardOnFile: Boolean,
    val featureSelected: Int,
    val pricingPlanId: String,
    val pricingSchemeId: String,
    val pricingPlanFee: Double,
    val numberOfMonths: Int,
    val subscriptionPeriod: String,
    val promoCode: String?,
    val hidePromoCode: Boolean,
    val showConfirmationScreen: Boolean?,
) : Parcelable
