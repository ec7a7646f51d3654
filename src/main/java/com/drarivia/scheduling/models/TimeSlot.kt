/*
 * Holds a start and end time as strings. It can be built from a JSON object and written back in
 * the server's 24-hour format, and companion helpers convert whole lists.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import org.json.JSONArray
import org.json.JSONObject
import com.bumptech.glide.DateFormats
import java.io.Serializable

data class TimeSlot(
    @Json(name = "startTime")
    var startTime: String?,
    @Json(name = "endTime")
    var endTime: String?
) : Serializable {

    /**
     * When data is null, both times end up null, not empty strings.
     */
    constructor(data: JSONObject?) : this("", "") {
        startTime = data?.optString("startTime")
        endTime = data?.optString("endTime")
    }

    /**
     * Each time is trimmed and handed to convertFormat with a 12-hour pattern and the 24-hour
     * server pattern. Under those patterns, "01:30:00 PM" corresponds to "13:30:00".
     */
    fun toJSON(): JSONObject = JSONObject().apply {
        put(
            "startTime",
            DateFormats.convertFormat(startTime?.trim(), "hh:mm:ss a", SERVER_TIME_FORMAT_V1)
        )
        put("endTime", DateFormats.convertFormat(endTime?.trim(), "hh:mm:ss a", SERVER_TIME_FORMAT_V1))
    }

    companion object {
        private const val SERVER_TIME_FORMAT_V1 = "HH:mm:ss"

        /**
         * A null array gives null rather than an empty list, and getJSONObject throws if any
         * element is not an object.
         */
        fun getTimeSlotList(jsonArray: JSONArray?): ArrayList<TimeSlot>? {
            if (jsonArray != null) {
                val timeSlotList = ArrayList<TimeSlot>()
                for (index in 0 until (jsonArray.length())) {
                    timeSlotList.add(TimeSlot(jsonArray.getJSONObject(index)))
                }
                return timeSlotList
            }
            return null
        }

        /**
         * A null list yields an empty JSON array.
         */
        fun toJSONArray(timeSlotList: List<TimeSlot?>?): JSONArray = JSONArray().apply {
            (timeSlotList ?: emptyList()).forEach { slot ->
                put(slot?.toJSON())
            }
        }
    }
}
