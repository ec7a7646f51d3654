package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import app.shared.scheduling.R
import app.shared.scheduling.type.CaregiverBookingStatus
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** The caregiver's own cancellation screen: the reason and the notes typed in the shown field reach the server; a booking it doesn't know shows its message. */
@RunWith(HostRunner::class)
class CaregiverCancellationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = server.stop()

    private fun open(bookingId: String) = Robolectric.buildActivity(
        CareGiverBookingCancellationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CareGiverBookingCancellationActivity::class.java)
            .putExtra("bookingId", bookingId).putExtra("bookingStatus", CaregiverBookingStatus.ACCEPTED)
            .putExtra("otherMemberName", "Ana").putExtra("bookingStartTime", "2030-03-05T09:00")
    ).setup().get()

    private fun CareGiverBookingCancellationActivity.pick(label: String) {
        val group = findViewById<RadioGroup>(R.id.hoopla_reason_radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == label }.performClick()
    }

    @Test fun cancelsWithTheReasonAndTheTypedNotes() {
        val request = JsonParser.parseString("""{"providerId":9,"startTime":"2030-03-05T09:00"}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString
        val screen = open(id)
        assertEquals("Why are you canceling the booking?", screen.findViewById<TextView>(R.id.header).text.toString())

        screen.pick("I have a schedule conflict")
        assertEquals("Tell Ana why you are canceling", screen.findViewById<TextView>(R.id.notes_hint).text.toString())
        screen.findViewById<CareTextInput>(R.id.hoopla_notes_view).text = "Double-booked that morning"
        screen.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(CaregiverBookingCancelConfirmationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val stored = BookingRoutes.of(server.state()).booking(id)!!
        assertEquals(listOf("CANCELED", "SCHEDULE_CONFLICT", "Double-booked that morning"),
            listOf("status", "cancelReason", "cancelNotes").map { stored.get(it).asString })
    }

    @Test fun aBookingTheServerDoesNotKnowShowsItsMessage() {
        val screen = open("404")
        screen.pick("I'm sick")
        screen.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "No such booking: 404" }
        assertFalse(screen.isFinishing)
    }
}
