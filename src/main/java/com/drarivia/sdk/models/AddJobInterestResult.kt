/*
 * Carries a server status and error text into CareResult, with an empty third argument.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class AddJobInterestResult(val code:  ServerStatus?, val error: String?): CareResult(code, error, "")
