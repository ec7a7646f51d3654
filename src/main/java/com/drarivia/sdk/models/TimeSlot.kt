/*
 * Builds TimeSlot values from org.json objects, using fixed default times when a key is missing;
 * the companion turns a JSON array into a list of them.
 */
package com.drarivia.sdk.models

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class TimeSlot(time: JSONObject) : Serializable {

    var startTime: String = ""
    var endTime: String = ""

    init {
        startTime = time.optString("startTime", "14:00")
        endTime = time.optString("endTime", "16:00")
    }

    companion object {
        private const val serialVersionUID = 8L
        /**
         * A null array yields an empty list, and getJSONObject throws if any element is not an
         * object.
         */
        fun timeSlots(jsonArray: JSONArray?): ArrayList<TimeSlot> {
            val timeSlots: ArrayList<TimeSlot> = arrayListOf()

            jsonArray?.let {
                for (index in 0 until it.length()) {
                    val item = it.getJSONObject(index)
                    timeSlots.add(TimeSlot(item))
                }
            }
            return timeSlots
        }
    }
}
