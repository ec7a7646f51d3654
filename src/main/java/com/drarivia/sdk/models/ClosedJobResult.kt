/*
 * Holds the outcome of closing a job, with its status, two error texts and a count.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class ClosedJobResult (
    val statusCode: ServerStatus?,
    val errorStr: String,
    val errorAbout: String,
    val hiringProvidersCount: Int
)
