/*
 * Pairs a nullable provider profile with the status, error and about text handed to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus
import care.model.ProviderProfile

data class VisitorProfileResult(
    val profile: ProviderProfile?,
    val code: ServerStatus?,
    val error: String?,
    val about: String?,
) : CareResult(code, error, about)
