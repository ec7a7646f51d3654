/*
 * Wraps an optional SeekerProfile, passing status, error and about straight through to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus
import app.member.SeekerProfile

data class SeekerProfileResult(
    val profile: SeekerProfile?,
    val code: ServerStatus?,
    val error: String?,
    val about: String?
) : CareResult(
    code,
    error,
    about
)
