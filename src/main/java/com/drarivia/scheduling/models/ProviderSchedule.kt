/*
 * Wraps a provider's availability days, read from and written to an org.json object under
 * "availabilityDayList" through AvailabilityDay's helpers.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json

import org.json.JSONObject

import java.io.Serializable

data class ProviderSchedule(
    @Json(name = "availabilityDayList")
    var availabilityDayList: ArrayList<AvailabilityDay>?
): Serializable {

    /**
     * Starts with a null list, then fills it from the parsed array.
     */
    constructor(data: JSONObject): this (null) {
        availabilityDayList = AvailabilityDay.getAvailabilityDayList(data.optJSONArray("availabilityDayList"))
    }

    fun toJSON(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("availabilityDayList", AvailabilityDay.toJSONArray(availabilityDayList))
        return jsonObject
    }

}
