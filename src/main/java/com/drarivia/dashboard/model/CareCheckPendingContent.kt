/*
 * Carries one flag, read from key showBGCDelayMsgForCovid19, defaulting to false when absent.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CareCheckPendingContent(
        @Json(name = "showBGCDelayMsgForCovid19")
        val showBGCDelayMsg: Boolean = false
) : DashboardContent()
