/*
 * Pairs a nullable ProviderProfile with the status, error and about values, which are also handed
 * to CareResult.
 */
package com.drarivia.sdk.models

import care.model.ProviderProfile
import app.attribute.result.ServerStatus

data class ProviderProfileResult(
        val profile: ProviderProfile?,
        val code: ServerStatus?,
        val error: String?,
        val about : String?
) : CareResult(code, error, about)
