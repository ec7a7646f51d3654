package com.drarivia.scheduling.bookingDetail

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.care.bookings.navigation.BookingNavigatorImpl
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.scheduling.R
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.scheduling.bookingCancel.CareGiverBookingCancellationActivity
import com.google.gson.JsonParser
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

/** The caregiver's booking details, opened by the booking navigator: the family's request as the server keeps it, the caregiver's accept or decline, and the report of the family. */
@RunWith(HostRunner::class)
class CaregiverBookingDetailTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        server.stop()
    }

    private fun open(bookingId: String): CaregiverBookingDetailActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (CareBaseApplication.singleton().component.bookingNavigator() as BookingNavigatorImpl).openBooking(host, bookingId)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CaregiverBookingDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CaregiverBookingDetailActivity::class.java, intent).setup().get()
    }

    /** Ana R.'s request of three hours, as the caregiver's details show it. */
    private fun openAnasRequest(): Pair<String, CaregiverBookingDetailActivity> {
        val request = JsonParser.parseString("""{"providerId":"9","startTime":"2030-03-05T09:00","endTime":"2030-03-05T12:00",
            "seeker":{"displayName":"Ana R.","id":"77"},"hours":3,"hourlyRate":20,"payout":60}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString
        val screen = open(id)
        idleUntil { screen.findViewById<TextView>(R.id.booking_name).text.toString() == "Ana R." }
        return id to screen
    }

    @Test fun showsTheRequestAndAcceptsIt() {
        val request = JsonParser.parseString("""{"providerId":"9","startTime":"2030-03-05T09:00","endTime":"2030-03-05T12:00",
            "seeker":{"displayName":"Ana R.","id":"77"},"hours":3,"hourlyRate":20,"payout":60,"children":2,
            "note":"Bedtime is at eight"}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString
        val screen = open(id)
        idleUntil { screen.findViewById<TextView>(R.id.booking_name).text.toString() == "Ana R." }
        val texts = visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bedtime is at eight", "Total (\$20 x 3 hours)", "\$60", "2 children")))

        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_accept").performClick()
        idleUntil { screen.isFinishing }
        assertEquals("CONFIRMED", BookingRoutes.of(server.state()).booking(id)!!.get("status").asString)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AcceptBookingConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals("Ana R.", next.getStringExtra("seekerName"))
    }

    @Test fun theFamilySeesThePaymentAndCancelsFromIt() {
        (SessionState.getInstance() as SessionState).memberType = "SEEKER"
        val request = JsonParser.parseString("""{"providerId":"9","startTime":"2030-03-05T09:00","endTime":"2030-03-05T11:30",
            "caregiver":{"displayName":"Mia K.","id":"9"},"seeker":{"displayName":"Ana R.","id":"77"},"hours":2.5,
            "hourlyRate":15,"transactionFee":1.5,"total":39}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString
        val screen = open(id)
        idleUntil { screen.findViewById<TextView>(R.id.booking_name).text.toString() == "Mia K." }
        val texts = visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("\$15 x 2.5 hours", "\$37.50", "\$1.50", "\$39.00", "REQUESTED",
            "Usually responds within 0 hours")))

        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("seeker_cancelRequest").performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val cancel = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CareGiverBookingCancellationActivity::class.java.name, cancel.component!!.className)
        assertEquals(listOf(id, "Mia K."), listOf(cancel.getStringExtra("bookingId"), cancel.getStringExtra("otherMemberName")))
    }

    /** The caregiver's Decline on a request opens the cancellation screen as a decline, and the server keeps the request declined. */
    @Test fun theCaregiverDeclinesTheRequest() {
        val (id, screen) = openAnasRequest()
        screen.findViewById<android.view.ViewGroup>(R.id.cta_stack).findViewWithTag<TextView>("provider_cancelRequest").performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val decline = Robolectric.buildActivity(CareGiverBookingCancellationActivity::class.java,
            shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Why are you declining the request?", decline.findViewById<TextView>(R.id.header).text.toString())
        val group = decline.findViewById<RadioGroup>(R.id.hoopla_reason_radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "I'm not available then" }.performClick()
        decline.findViewById<TextView>(R.id.cancel_req_cta).performClick()
        idleUntil { decline.isFinishing }
        val stored = BookingRoutes.of(server.state()).booking(id)!!
        assertEquals(listOf("DECLINED", "NOT_AVAILABLE"), listOf("status", "cancelReason").map { stored.get(it).asString })
    }

    /** The overflow menu's Report opens the report of the family, about this booking. */
    @Test fun theMenusReportReportsTheFamilyAboutTheBooking() {
        val (id, screen) = openAnasRequest()
        shadowOf(screen).clickMenuItem(R.id.action_more)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        val report = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ReportAbuseTypeActivity::class.java.name, report.component!!.className)
        assertEquals(listOf("BOOKING", id, "Ana R."), listOf("ContentType", "ContentId", "Name").map { report.getStringExtra(it) })
        assertEquals(77L, report.getLongExtra("ReportedMemberId", 0L))
    }

    @Test fun aBookingTheServerDoesNotKnowShowsItsMessage() {
        open("404")
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "No such booking: 404" }
    }
}
