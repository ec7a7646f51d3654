/*
 * Carries an optional profile id plus status, error and about values, which are forwarded to
 * CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class StripeAccountAddedData(
    var profileId: String?,
    var status: ResponseStatus?, var error: String?, var about: String?

): CareResult(status, error, about)
