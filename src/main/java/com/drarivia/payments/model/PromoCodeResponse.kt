/*
 * Carries a required requestId with an optional status, error and PromoSummary, each defaulting to
 * null.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.PromoSummary

import app.attribute.result.ServerStatus as ResponseStatus

data class PromoCodeResponse(
    var requestId: Int,
    var status: ResponseStatus? = null,
    var error: String? = null,
    var promoSummary: PromoSummary? = null
)
