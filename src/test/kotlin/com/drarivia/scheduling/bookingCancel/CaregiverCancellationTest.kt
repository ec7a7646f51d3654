/*
 * Tests the caregiver's cancellation screen in two ways. The main test builds a real booking
 * through the shared Bookings helpers: Fay requests Ann, the session switches to sitter, and the
 * booking's details screen is opened twice, once to accept and once to cancel. It then checks the
 * stored status, reason and notes, and the report link on the confirmation. The other two tests
 * open the screen directly on the unknown id "404", and pick locates reason buttons by their
 * visible label. tearDown signs the session out through signOut(server).
 */
package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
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
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.safety.signOut
import com.drarivia.scheduling.bookingCreate.openBooking
import com.drarivia.scheduling.bookingCreate.requestBooking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** The caregiver's own cancellation screen, opened from an accepted booking's details: the reason and the notes typed in the shown field reach the server, and its confirmation offers to report the family; a booking it doesn't know shows its message. */
@RunWith(HostRunner::class)
class CaregiverCancellationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = signOut(server)

    /**
     * Opening from this Intent skips the details screen, so no booking needs to exist; the status
     * is fixed at ACCEPTED.
     */
    private fun open(bookingId: String) = Robolectric.buildActivity(
        CareGiverBookingCancellationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CareGiverBookingCancellationActivity::class.java)
            .putExtra("bookingId", bookingId).putExtra("bookingStatus", CaregiverBookingStatus.ACCEPTED)
            .putExtra("otherMemberName", "Ana").putExtra("bookingStartTime", "2030-03-05T09:00")
    ).setup().get()

    /**
     * The first call throws NoSuchElementException when no button has that label, and the cast
     * fails if the group holds anything other than RadioButtons.
     */
    private fun CareGiverBookingCancellationActivity.pick(label: String) {
        val group = findViewById<RadioGroup>(R.id.hoopla_reason_radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == label }.performClick()
    }

    @Test fun cancelsWithTheReasonAndTheTypedNotes() {
        // Fay's request, sent through the app, which the caregiver accepted; its details' Cancel booking opens the screen.
        val id = requestBooking(server).getStringExtra("bookingId")!!
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        // Each call opens a fresh details screen and waits until its action buttons are added to
        // cta_stack, which happens only after the booking has loaded.
        fun ctas() = openBooking(id).let { details -> idleUntil { details.findViewById<ViewGroup>(R.id.cta_stack).childCount > 0 }; details }
        // Accepting on the first details screen and waiting for it to close ensures the booking is
        // accepted on the server before the second screen loads it.
        ctas().apply { findViewById<ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_accept").performClick(); idleUntil { isFinishing } }
        val details = ctas()
        // Each action button is found by its tag; a missing tag yields null and fails on the
        // click.
        details.findViewById<ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_cancelBooking").performClick()
        // The cancellation screen is built from the Intent the details screen started for result,
        // as the app would open it.
        val screen = Robolectric.buildActivity(CareGiverBookingCancellationActivity::class.java,
            shadowOf(details).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Why are you canceling the booking?", screen.findViewById<TextView>(R.id.header).text.toString())

        screen.pick("I have a schedule conflict")
        // The hint names the family as first name plus initial, "Fay R.", from the Fay Reed set up
        // in familyAndCaregiver.
        assertEquals("Tell Fay R. why you are canceling", screen.findViewById<TextView>(R.id.notes_hint).text.toString())
        screen.findViewById<CareTextInput>(R.id.hoopla_notes_view).text = "Double-booked that morning"
        screen.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        // Finishing is the sign that the server accepted the cancellation.
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val stored = BookingRoutes.of(server.state()).booking(id)!!
        assertEquals(listOf("CANCELED", "SCHEDULE_CONFLICT", "Double-booked that morning"),
            listOf("status", "cancelReason", "cancelNotes").map { stored.get(it).asString })

        // The confirmation it opens offers to report the family, about this booking.
        val done = Robolectric.buildActivity(CaregiverBookingCancelConfirmationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // visibleTexts collects the shown texts under the decor view, and the message is formatted
        // with the same "Fay R.".
        assertTrue(visibleTexts(done.window.decorView).contains(done.getString(R.string.cancel_booking_seeker_reported_message, "Fay R.")))
        done.findViewById<TextView>(R.id.reportCta).performClick()
        val report = shadowOf(done).nextStartedActivity
        assertEquals(ReportAbuseTypeActivity::class.java.name, report.component!!.className)
        // Both values are compared as one pair: the reported member is the booking's seeker, and
        // ContentId is the booking id.
        assertEquals(stored.getAsJsonObject("seeker").get("id").asLong to id, report.getLongExtra("ReportedMemberId", 0) to report.getStringExtra("ContentId"))
    }

    @Test fun aBookingTheServerDoesNotKnowShowsItsMessage() {
        val screen = open("404")
        screen.pick("I'm sick")
        screen.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        // The wait ends only when the latest dialog carries this exact message text.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "No such booking: 404" }
        // The screen stays open after the error.
        assertFalse(screen.isFinishing)
    }

    @Test fun cancelingWithNoReasonPickedShowsNoLoading() {
        val screen = open("404")
        screen.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        // Idling runs any pending main-thread work, so a progress dialog posted by the click would
        // already be attached here.
        shadowOf(Looper.getMainLooper()).idle()
        // No ProgressDialogFragment shows that a click without a reason starts no loading.
        assertNull(screen.supportFragmentManager.findFragmentByTag("ProgressDialogFragment"))
    }
}
