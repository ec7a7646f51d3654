/*
 * Tests the classic booking confirmation against a fresh stub backend, with Fay signed in and Ann
 * on file, set up before each test. Every test opens the screen through openConfirmation for Ann
 * from 9 to 12 at $20 an hour, varying only the zip. Sending requires notes written through the
 * notes dialog, and the sent booking is read back from the server routes. The edit tests feed
 * results back with receiveResult. tearDown clears the shared session's member type and token
 * before stopping the server.
 */
package com.drarivia.scheduling.bookingCreate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.children.ChildPickerPayload
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingSlotSelectionActivity
import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.BookingRoutes
import java.time.LocalDateTime

/**
 * The classic booking confirmation: opened by its Launcher with the caregiver, the hours and the children, it shows
 * the rate times the hours and the order summary, takes the notes, and Send request sends the booking (which the
 * server keeps) and goes on to the request-sent page; a care location the server does not know shows the app's notice.
 */
@RunWith(HostRunner::class)
class ConfirmBookingDetailsTest {
    private lateinit var server: BackendServer

    private lateinit var ann: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        ann = familyAndCaregiver(server)
    }

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        server.stop()
    }

    /**
     * "78701" is Ann's Austin zip; "99999" is a zip the server does not know.
     */
    private fun open(zip: String): ConfirmBookingDetailsActivity = openConfirmation(ann.id, zip)

    @Test fun sendRequestSendsTheBookingTheServerKeeps() {
        val screen = open("78701")
        // The $60 is $20 an hour times the three hours from 9 to 12 for one child.
        assertEquals("$60", (screen.findViewById<View>(R.id.booking_total) as com.drarivia.patternlib.NavigationItem)
            .rightView.let { (it as TextView).text.toString() })
        // The order summary fills in after an asynchronous load, so the test waits for it to
        // appear.
        idleUntil { screen.findViewById<View>(R.id.orderSummaryLayout).visibility == View.VISIBLE }
        val total = screen.findViewById<OrderSummaryLineItem>(R.id.totalAmountItem)
        assertEquals("$60.00", total.findViewById<TextView>(R.id.valueLabel).text.toString())
        // Send request stays disabled until notes have been written.
        assertFalse(screen.findViewById<View>(R.id.request_cta).isEnabled)

        writeNotes(screen, "Two naps")
        idleUntil { screen.findViewById<View>(R.id.request_cta).isEnabled }
        screen.findViewById<View>(R.id.request_cta).performClick()
        val routes = BookingRoutes.of(server.state())
        // On a fresh server, the first stored booking gets the id "1".
        idleUntil { routes.booking("1") != null }
        val stored = routes.booking("1")!!
        // The address is built from Ann's city, state and the passed zip, and the rate of 20 comes
        // from her one-child rate.
        assertEquals(listOf(ann.id.toString(), "1", "20", "Austin, TX 78701", "Two naps", "REQUESTED"),
            listOf("providerId", "childrenCount", "hourlyRate", "address", "notes", "status").map { stored.get(it).asString })
        // Times are stored as local date-times without seconds.
        assertEquals("2030-03-05T09:00" to "2030-03-05T12:00", stored.get("startTime").asString to stored.get("endTime").asString)
        assertTrue(stored.get("message").asString.contains("Care for: 1 child"))
        idleUntil { screen.isFinishing }
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(BookingRequestSentConfirmationActivity::class.java.name, sent.component!!.className)
        // The request-sent page gets the caregiver's first name only.
        assertEquals(listOf("1", ann.id.toString(), "Ann"), listOf("bookingId", "providerId", "providerName").map { sent.getStringExtra(it) })
    }

    /** Edit on the date opens the slot selection (4002) on the booking's hours, whose new hours replace them; Edit on the children opens the child picker (6000). */
    @Test fun theEditsOpenTheSlotSelectionAndTheChildPicker() {
        val screen = open("78701")
        idleUntil { screen.findViewById<View>(R.id.orderSummaryLayout).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.editDateTime).performClick()
        val slots = shadowOf(screen).nextStartedActivityForResult
        // The slot selection is started for result with request code 4002.
        assertEquals(4002, slots.requestCode)
        assertEquals(HooplaBookingSlotSelectionActivity::class.java.name, slots.intent.component!!.className)
        // The slot selection opens on the current start, at(9), as a LocalDateTime.
        assertEquals(LocalDateTime.of(2030, 3, 5, 9, 0), slots.intent.getSerializableExtra("startDateTime"))
        assertTrue(slots.intent.getBooleanExtra("fromConfirmBookings", false))

        // The result carries the new start and end as epoch milliseconds.
        shadowOf(screen).receiveResult(slots.intent, Activity.RESULT_OK,
            Intent().putExtra("start", at(10).time).putExtra("end", at(14).time))
        // The new hours run from 10 to 14, which is four hours at $20, giving $80.
        assertEquals("Tue, Mar 5, 10:00 AM-2:00 PM", screen.findViewById<TextView>(R.id.dateTime).text.toString())
        assertEquals("$80", ((screen.findViewById<View>(R.id.booking_total) as com.drarivia.patternlib.NavigationItem)
            .rightView as TextView).text.toString())

        // Hours past midnight count through it: 10 PM to 2 AM is four hours.
        shadowOf(screen).receiveResult(slots.intent, Activity.RESULT_OK,
            Intent().putExtra("start", at(22).time).putExtra("end", at(2).time))
        // Both Dates fall on Mar 5, so the end precedes the start, yet the total still equals four
        // hours times $20.
        assertEquals("$80", ((screen.findViewById<View>(R.id.booking_total) as com.drarivia.patternlib.NavigationItem)
            .rightView as TextView).text.toString())

        screen.findViewById<View>(R.id.editCareFor).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The child picker is started for result with request code 6000.
        assertEquals(6000, picker.requestCode)
        // The payload carries the caregiver's full name and a careThreshold of 1.
        val payload = picker.intent.getParcelableExtra<ChildPickerPayload>("payload")!!
        assertEquals("Ann Berg" to 1, payload.providerName to payload.careThreshold)
    }

    @Test fun anUnknownCareLocationShowsTheAddressNotice() {
        val screen = open("99999")
        writeNotes(screen, "Two naps")
        idleUntil { screen.findViewById<View>(R.id.request_cta).isEnabled }
        screen.findViewById<View>(R.id.request_cta).performClick()
        // Idling lets the failed request's response show its dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.seeker_missing_address_info_message),
            shadowOf(notice).message.toString())
        // No booking is stored when the care location is unknown.
        assertTrue(BookingRoutes.of(server.state()).booking("1") == null)
    }
}
