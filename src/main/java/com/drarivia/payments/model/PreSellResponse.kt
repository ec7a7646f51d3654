/*
 * Pairs a nullable status and error with a required showPreSellPage flag.
 */
package com.drarivia.payments.model

import app.attribute.result.ServerStatus as ResponseStatus

data class PreSellResponse(
    var status: ResponseStatus? = null,
    var error: String? = null,
    var showPreSellPage: Boolean
)
