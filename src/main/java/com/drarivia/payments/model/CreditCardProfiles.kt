/*
 * Pairs a nullable CreditCardProfileList with status, error and about, which the constructor also
 * forwards to CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import hq.CreditCardProfileList

import app.attribute.result.ServerStatus as ResponseStatus

data class CreditCardProfiles(
    var profiles: CreditCardProfileList?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?,
) : CareResult(status, error, about)
