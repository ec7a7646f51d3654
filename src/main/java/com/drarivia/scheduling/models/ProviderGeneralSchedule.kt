/*
 * Maps a provider's schedule settings between org.json objects and this model: the JSONObject
 * constructor reads a nested "schedule" object into a ProviderSchedule, while toJSON writes it
 * back under "providerSchedule" with autoExtendSchedule only.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json

import org.json.JSONObject

import java.io.Serializable

data class ProviderGeneralSchedule(
    @Json(name = "autoExtendSchedule")
    var autoExtendSchedule: String? = "true",

    @Json(name = "timeLastModified")
    var timeLastModified: String?,

    @Json(name = "providerSchedule")
    var providerSchedule: ProviderSchedule?
) : Serializable {

    constructor(data: JSONObject?) : this ("true", "", null) {
        val schedule = data?.optJSONObject("schedule")
        // A missing "schedule" key still yields a ProviderSchedule, built from an empty
        // JSONObject.
        providerSchedule =
            if (schedule == null)
                ProviderSchedule(
                    JSONObject()
                ) else ProviderSchedule(
                schedule
            )
        // When data is null, both strings become null, overriding the primary constructor's
        // defaults.
        timeLastModified = data?.optString("timeLastModified")
        autoExtendSchedule = data?.optString("autoExtendSchedule")

    }

    fun toJSON() : JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("autoExtendSchedule", autoExtendSchedule)
        jsonObject.put("providerSchedule", providerSchedule?.toJSON())
        return jsonObject
    }

}
