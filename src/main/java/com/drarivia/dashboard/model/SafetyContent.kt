/*
 * Holds one safety message for the dashboard, read from the JSON key message.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SafetyContent(
    @Json(name = "message")
    val mSafetyMessage:String,
): DashboardContent()
