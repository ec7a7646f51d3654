/*
 * Converts availability days, each a day label plus its time slots, between Kotlin objects and
 * org.json values. The JSONObject constructor and getAvailabilityDayList read the server layout
 * with "id" and "timeSlots", while toJSON and toJSONArray write "dayOfWeek" and "timeSlotList";
 * TimeSlot converts the slots in both directions.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

data class AvailabilityDay(
  @Json(name = "dayOfWeek")
  var dayOfWeek: String?,

  @Json(name = "timeSlotList")
  var timeSlotList: java.util.ArrayList<TimeSlot>?
) : Serializable {

  // Reads the server format, where the day is stored under "id" and the slots under "timeSlots".
  constructor(data: JSONObject?) : this("", null) {
    // With null data the safe call leaves dayOfWeek null, and a missing "id" gives optString's
    // empty string.
    dayOfWeek = data?.optString("id")
    timeSlotList = TimeSlot.getTimeSlotList(data?.optJSONArray("timeSlots"))
  }

  fun toJSON(): JSONObject {
    return JSONObject().apply {
      put("dayOfWeek", dayOfWeek)
      put("timeSlotList", TimeSlot.toJSONArray(timeSlotList))
    }
  }

  companion object {
    /**
     * Null input gives null and an empty array gives an empty list; an element that is not an
     * object makes getJSONObject throw.
     */
    fun getAvailabilityDayList(jsonArray: JSONArray?): java.util.ArrayList<AvailabilityDay>? {
      return if (jsonArray != null) {
        val availabilityDayList = java.util.ArrayList<AvailabilityDay>()
        for (i in 0 until jsonArray.length()) {
          availabilityDayList.add(AvailabilityDay(jsonArray.getJSONObject(i)))
        }
        availabilityDayList
      } else {
        null
      }
    }

    fun toJSONArray(availabilityDayList: List<AvailabilityDay?>?): JSONArray? {
      val jsonArray = JSONArray()
      // A null list is treated as empty, so the result is never null.
      for (availabilityDay in availabilityDayList ?: ArrayList<AvailabilityDay?>()){
        jsonArray.put(availabilityDay?.toJSON())
      }
      return jsonArray
    }

  }
}
