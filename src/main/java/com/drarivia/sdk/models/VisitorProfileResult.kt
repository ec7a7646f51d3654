package com.drarivia.sdk.models

import app.attribute.result.ServerStatus
import care.model.ProviderProfile

/**
 * Result carrying a ProviderProfile; profile may be null while code, error and about describe the
 * outcome.
 */
data class VisitorProfileResult(
    val profile: ProviderProfile?,
    override val code: ServerStatus?,
    override val error: String?,
    override val about: String?,
) : CareResult(code, error, about)
