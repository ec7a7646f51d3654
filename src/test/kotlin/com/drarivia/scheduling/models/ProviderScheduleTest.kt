/*
 * Checks how ProviderSchedule reads the server's availability JSON into day and slot objects and
 * writes it back. Reading uses the keys "availabilityDayList", "id" and "timeSlots". toJSON writes
 * "dayOfWeek" and "timeSlotList" instead and turns the 12-hour display times into 24-hour ones.
 */
package com.drarivia.scheduling.models

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** A provider's weekly schedule read from the server's form and written back for saving. */
@RunWith(HostRunner::class)
class ProviderScheduleTest {
    @Test fun readsServerKeysAndWritesTwentyFourHourTimes() {
        val server = JSONObject(
            """{"availabilityDayList":[{"id":"MONDAY","timeSlots":[{"startTime":"09:00:00 AM","endTime":"02:30:00 PM"}]}]}"""
        )
        val schedule = ProviderSchedule(server)
        val day = schedule.availabilityDayList!!.single()
        assertEquals("MONDAY", day.dayOfWeek)
        assertEquals(TimeSlot("09:00:00 AM", "02:30:00 PM"), day.timeSlotList!!.single())

        val saved = schedule.toJSON().getJSONArray("availabilityDayList").getJSONObject(0)
        assertEquals("MONDAY", saved.getString("dayOfWeek"))
        val slot = saved.getJSONArray("timeSlotList").getJSONObject(0)
        assertEquals("09:00:00", slot.getString("startTime"))
        // 02:30:00 PM becomes 14:30:00, while 09:00:00 AM keeps its hour as 09:00:00.
        assertEquals("14:30:00", slot.getString("endTime"))
    }

    @Test fun missingListsAndUnreadableTimes() {
        // A missing list stays null when read, yet a schedule built from null still writes an
        // empty list.
        assertNull(ProviderSchedule(JSONObject("{}")).availabilityDayList)
        assertEquals(0, ProviderSchedule(null).toJSON().getJSONArray("availabilityDayList").length())
        // a time not in the 12-hour display form is left out of the saved slot
        assertFalse(TimeSlot("14:30", "15:00:00 PM").toJSON().has("startTime"))
    }
}
