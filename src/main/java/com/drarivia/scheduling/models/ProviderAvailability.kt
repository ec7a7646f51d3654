/*
 * Holds a provider's availability for a service and maps it to and from org.json objects. The
 * JSONObject constructor reads dates, notes and the schedule from a nested generalAvailability
 * object. toJSON writes flat keys such as startDateInLocal and providerGeneralSchedule, so reading
 * and writing do not use the same key names.
 */
package com.drarivia.scheduling.models

import android.text.TextUtils
import com.drarivia.sdk.caremodules.UserSession
import com.squareup.moshi.Json
import u90.DateFormatter
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject

/**
 * providerId defaults to the provider id from UserSession, read each time the primary constructor
 * runs without that argument.
 */
data class ProviderAvailability(
    @Json(name = "serviceId") var serviceId: String? = null, @Json(name = "additionalNotes") var additionalNotes: String? = null,
    @Json(name = "currentSearchStatus") var currentSearchStatus: String? = "LOOKING", @Json(name = "endDateInLocal") var endDateInLocal: String?,
    @Json(name = "jobInterests") var jobInterests: ArrayList<JobInterest>?, @Json(name = "providerGeneralSchedule") var providerGeneralSchedule: ProviderGeneralSchedule?,
    @Json(name = "startDateInLocal") var startDateInLocal: String?, @Json(name = "providerId") var providerId: Int? = UserSession.getInstance().getProviderId()
): Serializable {
    /**
     * Starts from placeholder values and then overwrites every property except providerId. With
     * null data every safe call yields null, so the string properties end up null. optString
     * without a fallback returns an empty string for a missing key, whereas additionalNotes passes
     * null as its fallback.
     */
    constructor(data: JSONObject?) : this("", "", "", null, null, null, "") {
        val generaAvailability = data?.optJSONObject("generalAvailability")
        this.additionalNotes = generaAvailability?.optString("additionalNotes", null)
        this.currentSearchStatus = data?.optString("currentSearchStatus")
        this.endDateInLocal = data?.optJSONObject("generalAvailability")?.optString("endDate")
        this.jobInterests = JobInterest.getJobInterests(data?.optJSONArray("jobInterests"))
        this.providerGeneralSchedule = ProviderGeneralSchedule(data?.optJSONObject("generalAvailability"))
        this.startDateInLocal = data?.optJSONObject("generalAvailability")?.optString("startDate")
        this.serviceId = data?.optString("serviceId")
    }

    fun toJSON(): JSONObject {
        return JSONObject().apply {
            additionalNotes?.let {
                if (!TextUtils.isEmpty(it)) {
                    put("additionalNotes", it)
                }
            }
            endDateInLocal?.apply {
                if (!TextUtils.isEmpty(this)) {
                    // The stored value is parsed with a date-and-time pattern and written back
                    // with a date-only pattern.
                    put("endDateInLocal", DateFormatter.formatDate(DateFormatter.parseDate(this, "yyyy-MM-dd'T'HH:mm"), "yyyy-MM-dd"))
                }
            }
            currentSearchStatus?.apply {
                put("currentSearchStatus", this)
            }
            // JSONObject.put with a null value removes the key, so a null serviceId or
            // providerGeneralSchedule is left out. An empty currentSearchStatus is still written.
            put("serviceId", serviceId)

            startDateInLocal?.apply {
                if (!TextUtils.isEmpty(this)) {
                    put("startDateInLocal", DateFormatter.formatDate(DateFormatter.parseDate(this, "yyyy-MM-dd'T'HH:mm"), "yyyy-MM-dd"))
                }
            }
            put("jobInterests", JobInterest.toJSONArray(jobInterests))
            put("providerGeneralSchedule", providerGeneralSchedule?.toJSON())
        }
    }
}
