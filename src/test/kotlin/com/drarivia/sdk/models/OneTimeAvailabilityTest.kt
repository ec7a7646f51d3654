/*
 * Checks how OneTimeAvailability reads a server JSON object. Times are parsed in the
 * yyyy-MM-dd'T'HH:mm:ss form and overnight stays as dates only. A missing lastUpdatedTimeStamp key
 * gives null. A ParseException from the constructor fails the whole object when any event time
 * cannot be parsed.
 */
package com.drarivia.sdk.models

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** A provider's one-time availability as the server sends it: events, overnight stays and their times. */
@RunWith(HostRunner::class)
class OneTimeAvailabilityTest {
    /**
     * Expected values are parsed with this pattern and Locale.US, so the Date equality below holds
     * only when the model reads the same strings into the same instants.
     */
    private val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    @Test fun readsEventsAndOvernightStays() {
        val availability = OneTimeAvailability(JSONObject("""{"lastUpdatedTimeStamp":"2026-05-01T08:00:00",
            "events":[{"eventId":"e1","start":"2026-05-02T09:00:00","end":"2026-05-02T13:30:00"}],
            "overnightEvents":[{"eventId":"o1","date":"2026-05-03"}]}"""))
        assertEquals(stamp.parse("2026-05-01T08:00:00"), availability.lastUpdatedTimeStamp)
        val event = availability.events.single()
        assertEquals("e1", event.eventId)
        assertEquals(stamp.parse("2026-05-02T13:30:00"), event.endTime)
        val stay = availability.overnightEvents.single()
        // An overnight stay has only a day, so its expected value uses the date-only pattern, not
        // the shared stamp.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-05-03"), stay.date)
        // an absent type keeps the "boarding" default
        assertEquals("boarding", stay.type)
    }

    @Test fun missingTimestampIsNoTimestamp() {
        assertNull(OneTimeAvailability(JSONObject("""{"events":[],"overnightEvents":[]}""")).lastUpdatedTimeStamp)
    }

    /**
     * Expecting the exception means one unparseable start or end aborts construction, rather than
     * dropping just that event.
     */
    @Test(expected = ParseException::class) fun oneBadEventTimeFailsTheWholeAvailability() {
        OneTimeAvailability(JSONObject("""{"events":[{"eventId":"e1","start":"tomorrow","end":"later"}],"overnightEvents":[]}"""))
    }
}
