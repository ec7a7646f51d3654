/*
 * Not a CareResult subclass: nullable status, error and about, plus a required title and two
 * non-null Boolean flags.
 */
package com.drarivia.payments.model

import app.attribute.result.ServerStatus as ResponseStatus

data class ErrorResponse(
    var status: ResponseStatus?,
    var error: String?,
    var about: String?,
    var title: String,
    var finishOnCTA: Boolean,
    var finishOnDismiss: Boolean
)
