package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

/**
 * Carries an optional server status, two error strings and a receive flag.
 */
data class PausedJobResult(
    val statusCode: ServerStatus?,
    val errorStr: String,
    val errorAbout: String,
    val receive: Boolean
)
