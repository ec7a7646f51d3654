/*
 * Holds the result of adding a credit card: a nullable Int profile id, with status, error and
 * about passed to CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class CreditCardAddedData(
    var profileId: Int?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?,
) : CareResult(status, error, about)
