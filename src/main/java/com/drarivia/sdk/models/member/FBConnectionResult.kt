/*
 * Carries a mutable request id with a status and an error. About is always empty.
 */
package com.drarivia.sdk.models.member

import app.attribute.result.ServerStatus
import com.drarivia.sdk.models.CareResult

data class FBConnectionResult(
    val code: ServerStatus?,
    val error: String,
    var requestId: Int
) : CareResult(code, error, "")
