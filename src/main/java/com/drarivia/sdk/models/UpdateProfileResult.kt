/*
 * Passes the server status, error text and about string to CareResult.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class UpdateProfileResult(val code: ServerStatus?,
                               val error: String?,
                               val about: String?) : CareResult(code, error, about)
