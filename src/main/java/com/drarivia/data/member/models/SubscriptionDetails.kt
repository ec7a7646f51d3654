/*
 * Holds subscription state as nullable strings and as booleans that default to false. When
 * formerPremium is not given, it is computed from whether premiumSignUpDate is non-null, and
 * appleSubscriptionPaidBasic maps to the JSON key hasActiveIOSPaidBasicSubscription.
 */
package com.drarivia.data.member.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * formerPremium's default reads premiumSignUpDate, so it follows that parameter; for example, a
 * sign-up date given with formerPremium omitted yields true.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class SubscriptionDetails(val nextPaymentDate: String? = null,
                               val premium: Boolean = false,
                               val appleSubscriptionPremium: Boolean = false,
                               val nextPaymentDateAction: String? = null,
                               val premiumDowngradeDate: String? = null,
                               val monthlyBilling: Boolean = false,
                               val freeTrialPremium: Boolean = false,
                               @Json(name = "hasActiveIOSPaidBasicSubscription")
							   val appleSubscriptionPaidBasic: Boolean = false,
                               val status: String? = null,
                               val premiumSignUpDate: String? = null,
                               val formerPremium: Boolean = premiumSignUpDate != null)
    : Parcelable
