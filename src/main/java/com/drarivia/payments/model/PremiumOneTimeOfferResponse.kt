/*
 * Bundles a status, error, one-time offer, account and UbgcSummary. Every field defaults to null,
 * so any subset may be supplied.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.PremiumOneTimeOffer as OneTimeOffer

import app.attribute.result.ServerStatus as ResponseStatus

data class PremiumOneTimeOfferResponse(
    val status: ResponseStatus? = null,
    val error: String? = null,
    val offer: OneTimeOffer? = null,
    val account: CareAccount? = null,
    val orderSummary: UbgcSummary? = null
)
