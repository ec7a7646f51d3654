/*
 * Outcome of a job application, where zero, false and null defaults let any field be left out when
 * building it.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class JobApplicationResponse (
    val statusCode: ServerStatus? = null,
    val error: String? = null,
    val jobApplicationId: Long = 0L,
    val remainingCredits: Long = 0L,
    val showCareChatOnboardCTA: Boolean = false
)
