package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.scheduling.R
import com.drarivia.scheduling.models.BookingReportAbuse
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/** A caregiver cancels a confirmed booking with a reason; the server keeps it cancelled, and the confirmation links to reporting the family. */
@RunWith(HostRunner::class)
class BookingCancellationTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
    }

    @After fun tearDown() = server.stop()


    @Test fun cancelsTheBookingWithTheChosenReason() {
        val request = JsonParser.parseString("""{"providerId":9,"startTime":"2030-03-05T09:00"}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString

        val intent = Intent(ApplicationProvider.getApplicationContext(), BookingCancellationActivity::class.java)
            .putExtra("bookingId", id).putExtra("bookingStatus", BookingStatus.CONFIRMED).putExtra("otherMemberName", "Ana")
        val screen = Robolectric.buildActivity(BookingCancellationActivity::class.java, intent).setup().get()
        assertEquals("Why are you canceling the booking?", screen.binding.header.text.toString())
        assertEquals("Tell Ana why you are canceling", screen.binding.notesHint.text.toString())

        val group = screen.binding.hooplaReasonRadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "I'm sick" }.performClick()
        screen.binding.hooplaNotesView.setText("Fever since last night")
        screen.binding.cancelReqCta.performClick()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(CaregiverBookingCancelConfirmationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val stored = BookingRoutes.of(server.state()).booking(id)!!
        assertEquals(listOf("CANCELED", "ILLNESS", "Fever since last night"),
            listOf("status", "cancelReason", "cancelNotes").map { stored.get(it).asString })
    }

    @Test fun aBookingTheServerDoesNotKnowShowsTheAppsMessage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BookingCancellationActivity::class.java)
            .putExtra("bookingId", "404").putExtra("bookingStatus", BookingStatus.CONFIRMED).putExtra("otherMemberName", "Ana")
        val screen = Robolectric.buildActivity(BookingCancellationActivity::class.java, intent).setup().get()
        screen.binding.cancelReqCta.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.cancel_booking_error), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test fun confirmationOffersToReportTheFamily() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CaregiverBookingCancelConfirmationActivity::class.java)
            .putExtra("report_abuse_data", BookingReportAbuse("BOOKING", "12", "Ana", 77L))
        val screen = Robolectric.buildActivity(CaregiverBookingCancelConfirmationActivity::class.java, intent).setup().get()
        assertTrue(visibleTexts(screen.window.decorView).contains(screen.getString(R.string.cancel_booking_seeker_reported_message, "Ana")))

        screen.findViewById<TextView>(R.id.reportCta).performClick()
        val report = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseTypeActivity::class.java.name, report.component!!.className)
        assertEquals(77L, report.getLongExtra("ReportedMemberId", 0))
        assertEquals("12", report.getStringExtra("ContentId"))
    }
    @Test fun seekerConfirmationHandsBackTheReport() {
        val data = BookingReportAbuse("BOOKING", "12", "Sam", 78L)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeekerBookingCancelConfirmationActivity::class.java)
            .putExtra("isSuccess", true).putExtra("header", "Booking canceled").putExtra("showOkCta", true)
            .putExtra("otherMemberId", "78").putExtra("reportUserData", data)
        val screen = Robolectric.buildActivity(SeekerBookingCancelConfirmationActivity::class.java, intent).setup().get()
        assertEquals("Booking canceled", screen.binding.headline.text.toString())

        screen.binding.reportCta.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(data, shadowOf(screen).resultIntent.getParcelableExtra<BookingReportAbuse>("reportUserData"))
    }
}
