/*
 * Holds nullable ProviderBenefits and passes status, error and about to CareResult. All four
 * arguments must be given, because none has a default.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.provider.ProviderBenefits
import com.drarivia.sdk.models.CareResult

import app.attribute.result.ServerStatus as ResponseStatus

data class ProviderBenefitsList(
    var benefits: ProviderBenefits?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
) : CareResult(status, error, about)
