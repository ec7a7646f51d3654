/*
 * Holds a debit-card-add result: a nullable String profile id, with status, error and about
 * forwarded to CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class DebitCardAddedData(
    var profileId: String?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?,
) : CareResult(status, error, about)
