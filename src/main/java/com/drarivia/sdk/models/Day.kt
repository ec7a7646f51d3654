/*
 * Builds a weekday and its time slots from a JSON object, either for one object or, through days,
 * for a whole array. The factory day does not read JSON. It builds from an empty object and then
 * overwrites both fields.
 */
package com.drarivia.sdk.models

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Day(day: JSONObject) : Serializable {

    var weekDay: WeekDay
    var slots = ArrayList<TimeSlot>()

    init {
        // The day name is lowercased with the default locale before lookup, so "MONDAY" and
        // "Monday" reach WeekDay.weekDay as the same string.
        weekDay = WeekDay.weekDay(day.optString("dayOfWeek").lowercase(Locale.getDefault()))
        slots.addAll(TimeSlot.timeSlots(day.optJSONArray("timeSlotList")))
    }

    companion object {
        private const val serialVersionUID: Long = 7
        @Throws(JSONException::class)
        fun days(jsonArray: JSONArray): ArrayList<Day> {
            val days = ArrayList<Day>()
            for (i in 0 until jsonArray.length()) {
                // getJSONObject throws JSONException when an element is not an object, and that
                // stops the whole list.
                val obj = jsonArray.getJSONObject(i)
                days.add(Day(obj))
            }
            return days
        }

        fun day(weekDay: String, slots: ArrayList<TimeSlot>): Day {
            val day = Day(JSONObject())
            day.weekDay = WeekDay.weekDay(weekDay.lowercase(Locale.getDefault()))
            // The day keeps the caller's list itself, so later changes to that list show in the
            // day.
            day.slots = slots
            return day
        }
    }

}
