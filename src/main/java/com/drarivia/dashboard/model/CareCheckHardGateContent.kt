/*
 * Holds a care-check window and its remaining days, and through toMap exposes the deadline as
 * MM/dd text plus the remaining-day count.
 */
package com.drarivia.dashboard.model

import annotations.ModelMarker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

@JsonClass(generateAdapter = true)
@ModelMarker
data class CareCheckHardGateContent(
        @Json(name = "startDate")
        val startDate: String?,
        @Json(name = "finalDate")
        val endDate: String?,
        @Json(name = "timeRemainingDays")
        val timeRemainingDays: Int?,
        @Json(name = "careCheckRefresh")
        var careCheckRefresh: Boolean?
) : DashboardContent() {
    @Throws(ParseException::class)
    fun toMap(): Map<String, String> = HashMap<String, String>().apply {
        // With no endDate the map stays empty. startDate is never used in the map.
        if (endDate != null) {
            // endDate must be yyyy-MM-dd or parse throws ParseException; the result is reformatted
            // as month/day.
            put("deadline", SimpleDateFormat("MM/dd", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endDate)))
            // A null count is stored as the text "null".
            put("timeRemainingDays", timeRemainingDays.toString())
        }
    }
}
