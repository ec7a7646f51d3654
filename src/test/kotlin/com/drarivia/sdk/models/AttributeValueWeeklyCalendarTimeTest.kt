package com.drarivia.sdk.models

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** A weekly availability slot: picked times go to the server in 24-hour form, received ones stay as sent. */
@RunWith(HostRunner::class)
class AttributeValueWeeklyCalendarTimeTest {
    @Test fun pickedTimesAreSentIn24HourForm() {
        assertEquals("""{"start":"09:00","end":"17:30"}""", AttributeValueWeeklyCalendarTime("9:00AM", "5:30 PM").toJSON().toString())
    }

    @Test fun receivedTimesStayAsSentAndEmptyOnesAreLeftOut() {
        assertEquals("""{"start":"9am"}""", AttributeValueWeeklyCalendarTime(JSONObject("""{"start":"9am","end":""}""")).toJSON().toString())
    }
}
