package com.drarivia.payments.model

import status.ResponseStatus

/**
 * Both fields are nullable and mutable, so a caller can fill status and error separately after
 * construction.
 */
data class APIResponse(
    var status: ResponseStatus?,
    var error: String?
)
