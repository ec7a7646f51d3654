/*
 * Pairs a nullable server status with a nullable error message.
 */
package com.drarivia.payments.model

import app.attribute.result.ServerStatus as ResponseStatus

data class APIResponse(
    var status: ResponseStatus?,
    var error: String?
)
