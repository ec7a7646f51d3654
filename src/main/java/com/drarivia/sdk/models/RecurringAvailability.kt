/*
 * Builds an availability record from a JSON object. Scalar fields are read with opt getters, so
 * missing keys fall back to defaults. Both dates are parsed with one shared pattern. The nested
 * providerSchedule.availabilityDayList becomes Day objects sorted by weekday.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import java.io.Serializable
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RecurringAvailability @Throws(JSONException::class) constructor(recurringAvailability: JSONObject) : Serializable {
    companion object {
        private const val serialVersionUID = 4L
    }
    var id: Int = 0

    var sitterId: Int = 0

    var days = ArrayList<Day>()

    var startDate: Date?

    var endDate: Date?

    var additionalNotes: String? = ""

    var autoExtendSchedule = false

    var lastUpdatedTimeStamp: String?

    init {
        // A missing int reads as 0 and a missing boolean as false, and a missing string becomes an
        // empty string rather than null.
        id = recurringAvailability.optInt("id")
        sitterId = recurringAvailability.optInt("sitterId")
        additionalNotes = recurringAvailability.optString("additionalNotes")
        autoExtendSchedule = recurringAvailability.optBoolean("autoExtendSchedule", false)
        lastUpdatedTimeStamp = recurringAvailability.optString("lastUpdated")
        startDate = c_2.parseDate(recurringAvailability.optString("startDate"), "yyyy-MM-dd'T'HH:mm")
        endDate = c_2.parseDate(recurringAvailability.optString("endDate"), "yyyy-MM-dd'T'HH:mm")

        // If providerSchedule or its availabilityDayList is absent, days stays empty.
        recurringAvailability.optJSONObject("providerSchedule")?.let { providerScheduleJSON: JSONObject? ->
            providerScheduleJSON!!.optJSONArray("availabilityDayList")?.let { dayListJSONArray: JSONArray? ->
                days.addAll(
                        Day.days(
                                dayListJSONArray!!
                        )
                )

                // Orders by weekday ordinal difference: ordinals 4 and 1 give 3, placing the first
                // Day after the second. If the first weekDay is null the pair compares equal, and
                // a null second weekDay counts as ordinal 0.
                days.sortWith(object: Comparator<Day?>{
                    override fun compare(o1: Day?, o2: Day?): Int {
                        return o1?.weekDay?.ordinal?.minus(o2?.weekDay?.ordinal ?: 0) ?: 0
                    }
                })
            }
        }
    }
}
