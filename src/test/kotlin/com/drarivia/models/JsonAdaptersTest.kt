/*
 * Reads sample responses through Moshi adapters from a plain Moshi.Builder with nothing registered
 * on it. The tests cover a round trip, missing and null required fields, defaults for absent keys,
 * and snake_case keys. assertFails checks both the exception type and the exact message, so any
 * change in an adapter's error wording fails these tests.
 */
package com.drarivia.models

import com.drarivia.community.common.model.Topic
import com.drarivia.dashboard.model.CaregiverBookingCard
import com.drarivia.data.member.models.FreeGated
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** Responses read through the app's hand-kept adapters, which Moshi finds by their @JsonClass name. */
@RunWith(HostRunner::class)
class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Runs the block and requires a JsonDataException whose message equals the expected text. If
     * nothing is thrown, the first assertion fails showing "got null".
     */
    private fun <T> assertFails(expected: String, block: () -> T) {
        val e = runCatching(block).exceptionOrNull()
        assertTrue("expected JsonDataException, got $e", e is JsonDataException)
        assertEquals(expected, e!!.message)
    }

    @Test fun bookingCardFromDashboardResponse() {
        val adapter = moshi.adapter(CaregiverBookingCard::class.java)
        // Unknown keys such as "extra" are skipped, a null bookingContractId is accepted, and
        // memberId is read as a Long.
        val card = adapter.fromJson("""{"bookingId":"b-1","startTime":"2026-12-14T09:00","endTime":"2026-12-14T12:00",
            "status":"CONFIRMED","displayName":"Ann","bookingContractId":null,"memberId":42,"numberOfChildren":2,"extra":{"x":1}}""")!!
        assertEquals("b-1", card.bookingId)
        assertEquals("CONFIRMED", card.status)
        assertNull(card.bookingContractId)
        assertEquals(42L, card.memberId)
        assertEquals(2, card.numberOfChildren)
        // Writing the card out and reading it back yields an equal card.
        assertEquals(card, adapter.fromJson(adapter.toJson(card)))
    }

    @Test fun bookingCardRequiredFields() {
        val adapter = moshi.adapter(CaregiverBookingCard::class.java)
        // status is required. Its absence is reported at the root path $, even though every other
        // field given is present.
        assertFails("Required value 'status' missing at \$") {
            adapter.fromJson("""{"bookingId":"b","startTime":"s","endTime":"e","displayName":"d"}""")
        }
        // A null in a non-null field fails at that field's own path as soon as it is read, before
        // the missing fields would be noticed.
        assertFails("Non-null value 'bookingId' was null at \$.bookingId") {
            adapter.fromJson("""{"bookingId":null}""")
        }
    }

    @Test fun freeGatedDefaultsForAbsentKeys() {
        val adapter = moshi.adapter(FreeGated::class.java)
        // The key isCurrentlyFreeGated fills the property currentlyFreeGated. Absent keys take
        // their defaults, so an empty object equals FreeGated().
        val gated = adapter.fromJson("""{"isCurrentlyFreeGated":true,"enrollmentEntry":"dashboard"}""")!!
        assertTrue(gated.currentlyFreeGated)
        assertFalse(gated.hasValidBackgroundCheck)
        assertEquals("dashboard", gated.enrollmentEntry)
        assertEquals(FreeGated(), adapter.fromJson("{}"))
        // An explicit null for a Boolean key is not replaced by its default; reading it fails
        // instead.
        assertFails("Expected a boolean but was NULL at path \$.hasAcceptanceDisclosure") {
            adapter.fromJson("""{"hasAcceptanceDisclosure":null}""")
        }
    }

    @Test fun communityTopicSnakeCaseKeys() {
        val topic = moshi.adapter(Topic::class.java)
            .fromJson("""{"id":7,"title":"Sleep","followers_count":12,"user_generated":true,"modified_at":"2026-12-01"}""")!!
        assertEquals(7, topic.id)
        assertEquals("Sleep", topic.title)
        assertEquals(12, topic.followersCount)
        assertTrue(topic.userGenerated)
        assertEquals("", topic.slug)
    }
}
