/*
 * Holds message setup text, attachable job data, whether a job must be attached, and server
 * status.
 */
package com.drarivia.sdk.models

import app.attribute.result.ServerStatus

data class MessageCreateSetupResult(
    val message: String,
    val messageJobDataList: List<Any>,
    val isJobAttachMandatory: Boolean,
    val code: ServerStatus?,
    val error: String?): CareResult(code, error, "")
