/*
 * Exercises CaregiverBookingDetailActivity against a backend server. Each test first has a booking
 * requested through the app. It then opens the details as the caregiver or the family by setting
 * SessionState's member type before opening. Actions are found by tag in the CTA stack, so the
 * tests follow which buttons each member type is offered. After an action the test waits for the
 * screen to finish and reads the booking's status back from the server. Screens started from the
 * details are built from the recorded intents to carry the flow on.
 */
package com.drarivia.scheduling.bookingDetail

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.scheduling.R
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.scheduling.bookingCancel.CareGiverBookingCancellationActivity
import com.drarivia.scheduling.bookingCancel.SeekerBookingCancelConfirmationActivity
import com.drarivia.scheduling.models.BookingReportAbuse
import com.drarivia.scheduling.bookingCreate.openBooking
import com.drarivia.scheduling.bookingCreate.requestBooking
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** The booking details, opened by the booking navigator: the family's request as the app sent it and the server keeps it, the caregiver's accept or decline, the family's cancellation, and the report of the other member. */
@RunWith(HostRunner::class)
class CaregiverBookingDetailTest {
    /**
     * Replaced before every test, so every booking id starts from a fresh server state.
     */
    private lateinit var server: BackendServer

    /**
     * Each test starts as a caregiver; openFaysRequest may switch to the family.
     */
    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = signOut(server)

    /** Fay R.'s request of Ann for three hours, sent through the app, as the details show it to the member of [memberType]. */
    private fun openFaysRequest(memberType: String = "SITTER"): Pair<String, CaregiverBookingDetailActivity> {
        // The id comes from the intent the shared requestBooking helper returns; the member type
        // for viewing is set only after the request has been made.
        val id = requestBooking(server).getStringExtra("bookingId")!!
        (SessionState.getInstance() as SessionState).memberType = memberType
        val screen = openBooking(id)
        // Waits for the loaded booking. The caregiver sees the family's name and the family sees
        // the caregiver's, each with only the last initial.
        idleUntil { screen.findViewById<TextView>(R.id.booking_name).text.toString() == (if (memberType == "SITTER") "Fay R." else "Ann B.") }
        return id to screen
    }

    @Test fun showsTheRequestAndAcceptsIt() {
        val (id, screen) = openFaysRequest()
        val texts = visibleTexts(screen.window.decorView)
        // Three hours at 20 give the $60 total, shown to the caregiver without cents.
        assertTrue(texts.toString(), texts.containsAll(listOf("Bedtime is at eight", "Total (\$20 x 3 hours)", "\$60", "1 child")))

        // provider_ tags mark the caregiver's actions in the CTA stack.
        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_accept").performClick()
        idleUntil { screen.isFinishing }
        // Accept confirms the booking on the server, and the screen finishes.
        assertEquals("CONFIRMED", BookingRoutes.of(server.state()).booking(id)!!.get("status").asString)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AcceptBookingConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals("Fay R.", next.getStringExtra("seekerName"))
    }

    @Test fun theFamilySeesThePaymentAndCancelsFromIt() {
        val (id, screen) = openFaysRequest("SEEKER")
        val texts = visibleTexts(screen.window.decorView)
        // The family sees the amount with cents and the REQUESTED status.
        assertTrue(texts.toString(), texts.containsAll(listOf("\$20 x 3 hours", "\$60.00", "REQUESTED", "Usually responds within 0 hours")))

        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("seeker_cancelRequest").performClick()
        // The cancellation screen is started asynchronously, so the test waits until its intent is
        // recorded before taking it.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val cancel = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CareGiverBookingCancellationActivity::class.java.name, cancel.component!!.className)
        assertEquals(listOf(id, "Ann B."), listOf(cancel.getStringExtra("bookingId"), cancel.getStringExtra("otherMemberName")))

        // With a reason the request is cancelled; the family's confirmation hands back the report of the caregiver.
        val cancellation = Robolectric.buildActivity(CareGiverBookingCancellationActivity::class.java, cancel).setup().get()
        (cancellation.findViewById<RadioGroup>(R.id.hoopla_reason_radio_group).getChildAt(0) as RadioButton).performClick()
        // The first reason has already been picked, so Cancel has a reason to send.
        cancellation.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        idleUntil { cancellation.isFinishing }
        assertEquals("CANCELED", BookingRoutes.of(server.state()).booking(id)!!.get("status").asString)
        // The confirmation is built from the intent the cancellation screen started before
        // finishing.
        val done = Robolectric.buildActivity(SeekerBookingCancelConfirmationActivity::class.java, shadowOf(cancellation).nextStartedActivity).setup().get()
        done.binding.reportCta.performClick()
        // Report on the confirmation starts nothing; it returns RESULT_OK with the booking and the
        // caregiver's name for the caller to report.
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
        val report = shadowOf(done).resultIntent.getParcelableExtra<BookingReportAbuse>("reportUserData")!!
        assertEquals(id to "Ann B.", report.contentId to report.otherPartyName)
    }

    /** The caregiver's Decline on a request opens the cancellation screen as a decline, and the server keeps the request declined. */
    @Test fun theCaregiverDeclinesTheRequest() {
        val (id, screen) = openFaysRequest()
        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_cancelRequest").performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val decline = Robolectric.buildActivity(CareGiverBookingCancellationActivity::class.java,
            shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        // The same cancellation screen, reached through Decline, asks for a decline reason.
        assertEquals("Why are you declining the request?", decline.findViewById<TextView>(R.id.header).text.toString())
        val group = decline.findViewById<RadioGroup>(R.id.hoopla_reason_radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "I'm not available then" }.performClick()
        decline.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        idleUntil { decline.isFinishing }
        val stored = BookingRoutes.of(server.state()).booking(id)!!
        // The reason picked by its label is stored as the code NOT_AVAILABLE, and the status as
        // DECLINED.
        assertEquals(listOf("DECLINED", "NOT_AVAILABLE"), listOf("status", "cancelReason").map { stored.get(it).asString })
    }

    /** The overflow menu's Report opens the report of the family, about this booking. */
    @Test fun theMenusReportReportsTheFamilyAboutTheBooking() {
        val (id, screen) = openFaysRequest()
        // Opens the overflow menu; the first item in the dialog it shows is Report.
        shadowOf(screen).clickMenuItem(R.id.action_more)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        val report = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ReportAbuseTypeActivity::class.java.name, report.component!!.className)
        assertEquals(listOf("BOOKING", id, "Fay R."), listOf("ContentType", "ContentId", "Name").map { report.getStringExtra(it) })
        // The reported member id is checked against the seeker id the server keeps for this
        // booking.
        val family = BookingRoutes.of(server.state()).booking(id)!!.getAsJsonObject("seeker").get("id").asLong
        assertEquals(family, report.getLongExtra("ReportedMemberId", 0L))
    }

    /**
     * An id the server does not know shows the server's message in a dialog; the test passes once
     * that exact text appears.
     */
    @Test fun aBookingTheServerDoesNotKnowShowsItsMessage() {
        openBooking("404")
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "No such booking: 404" }
    }
}
