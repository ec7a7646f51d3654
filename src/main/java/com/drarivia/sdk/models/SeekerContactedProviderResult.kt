/*
 * Wraps a provider-contacted flag, handing status and error to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class SeekerContactedProviderResult(
    val hasProviderContacted: Boolean,
    val code: ServerStatus?,
    val error: String?
) : CareResult(
    code,
    error,
    ""
)
