/*
 * Result of creating a system message, which passes its status and error to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class CreateSystemMessageResult(
    val code: ServerStatus?,
    val error: String?,
) : CareResult(code, error, "")
