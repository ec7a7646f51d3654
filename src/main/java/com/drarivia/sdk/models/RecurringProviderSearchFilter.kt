/*
 * Holds a recurring provider search as a start and end time, a partial-match flag and per-day
 * schedules, with Gson mapping fields by their SerializedName keys. Companion functions parse it
 * from JSON text or a JSONObject and convert it to and from a WeekSchedule. fromWeekSchedule
 * writes three-letter day names, which toWeekSchedule accepts again alongside full names. toString
 * goes through the toJSON extension.
 */
package com.drarivia.sdk.models

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.schedule2.DaySchedule
import app.schedule2.TimeSlot
import app.schedule2.WeekSchedule
import java.io.Serializable
import java.time.DayOfWeek
import org.json.JSONObject

class RecurringProviderSearchFilter(@SerializedName("startDateTime")
                                    var startDateTime: String? = "",
                                    @SerializedName("endDateTime")
                                    var endDateTime: String? = "",
                                    @SerializedName("showPartialMatches")
                                    var showPartialMatches: Boolean = true,
                                    @SerializedName("schedule")
                                    var scheduleList: List<Schedule>? = null):
        Serializable{


    /**
     * Gives the Gson-produced JSON text, so the keys match those read by fromJSON.
     */
    override fun toString(): String {
        return toJSON().toString()
    }

    companion object {
        /**
         * Turns the JSONObject back into text and parses that with Gson, as the String overload
         * does.
         */
        fun fromJSON(jsonObject: JSONObject): RecurringProviderSearchFilter?
        {
            var recurringProviderSearchFilter: RecurringProviderSearchFilter? = null
            // Malformed input returns null instead of throwing, so callers must handle a null
            // filter.
            try {
                recurringProviderSearchFilter = Gson().fromJson(jsonObject.toString(),
                    RecurringProviderSearchFilter::class.java)
            }
            catch (e: JsonSyntaxException)
            {
                // Ignore
            }
            return recurringProviderSearchFilter
        }

        fun fromJSON(json: String): RecurringProviderSearchFilter?
        {
            var recurringProviderSearchFilter: RecurringProviderSearchFilter? = null
            try {
                recurringProviderSearchFilter = Gson().fromJson(json,
                    RecurringProviderSearchFilter::class.java)
            }
            catch (e: JsonSyntaxException)
            {
                // Ignore
            }
            return recurringProviderSearchFilter
        }

        /**
         * Only the day schedules carry over. The result keeps the constructor defaults: empty
         * start and end times and showPartialMatches true.
         */
        fun fromWeekSchedule(weekSchedule: WeekSchedule): RecurringProviderSearchFilter
        {
            val searchFilterScheduleList: ArrayList<Schedule> = ArrayList()
            // Every entry is visited for its effect on searchFilterScheduleList and unselected
            // days are skipped, so the list order follows the map's iteration order.
            weekSchedule.schedule.entries.associate {
                if(it.value.isSelected)
                {
                    val day = when (it.value.dayOfWeek) {
                        DayOfWeek.SUNDAY -> "Sunday"
                        DayOfWeek.MONDAY -> "Monday"
                        DayOfWeek.TUESDAY -> "Tuesday"
                        DayOfWeek.WEDNESDAY -> "Wednesday"
                        DayOfWeek.THURSDAY -> "Thursday"
                        DayOfWeek.FRIDAY -> "Friday"
                        DayOfWeek.SATURDAY -> "Saturday"
                    }.substring(0..2)

                    val slots: ArrayList<Slot> = ArrayList()
                    for(timeSlot in it.value.timeSlots) {
                        slots.add(Slot(timeSlot.startTime, timeSlot.endTime))
                    }

                    searchFilterScheduleList.add(Schedule(day, slots))
                }

                it.key to Unit
            }

            return RecurringProviderSearchFilter(scheduleList = searchFilterScheduleList)
        }

        /**
         * Each Schedule becomes a DaySchedule marked selected. A null scheduleList leaves the new
         * WeekSchedule as it was created.
         */
        fun toWeekSchedule(searchFilter: RecurringProviderSearchFilter): WeekSchedule
        {
            val weekSchedule = WeekSchedule()
            // Day names match case-insensitively against three-letter or full English names, and
            // any other name yields null.
            searchFilter.scheduleList?.let { weekSchedule.schedule.putAll(it.associate { Schedule ->
                val day = when(Schedule.day.toLowerCase()) {
                    "sun", "sunday" -> DayOfWeek.SUNDAY
                    "mon", "monday" -> DayOfWeek.MONDAY
                    "tue", "tuesday" -> DayOfWeek.TUESDAY
                    "wed", "wednesday" -> DayOfWeek.WEDNESDAY
                    "thu", "thursday" -> DayOfWeek.THURSDAY
                    "fri", "friday" -> DayOfWeek.FRIDAY
                    "sat", "saturday" -> DayOfWeek.SATURDAY
                    else -> null
                }

                val timeSlots: ArrayList<TimeSlot> = ArrayList()
                for(slot in Schedule.slots) {
                    timeSlots.add(TimeSlot(slot.start, slot.end))
                }

                // An unrecognised day name reaches here as null and throws NullPointerException.
                val daySchedule = DaySchedule(day!!, true, timeSlots)
                // Entries are keyed by dayOfWeek, so when two Schedules name the same day the
                // later one wins, and putAll overwrites any entry already present.
                daySchedule.dayOfWeek to daySchedule
            }) }

            return weekSchedule
        }
    }
}
