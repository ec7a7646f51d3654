/*
 * Pairs a server status and error text with the job, which may be absent.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class JobDetailsResult(
    val statusCode: ServerStatus?,
    val errorStr: String,
    val errorAbout: String,
    val jobDetails: JobDetails?,
)
