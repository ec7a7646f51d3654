/*
 * Drives the member-report flow in Robolectric, screen by screen, from the Intents each screen
 * records as started. typeScreen opens the report from a bare host Activity through the real
 * navigator, then builds the type screen from the Intent the host's shadow captured. The first two
 * tests click a type and check the extras handed to the sub-type screen. The last test starts a
 * stub backend, signs a reporter in, submits details and reads the stored abuse report back from
 * the server state. It clears the shared session in finally, so later tests start signed out.
 */
package com.drarivia.safety.reportmember

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.care.reports.navigation.ReportNavigatorImpl
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.safety.reportmember.view.ReportAbuseDetailsActivity
import com.drarivia.safety.reportmember.view.ReportAbuseSubTypeActivity
import com.drarivia.safety.reportmember.view.ReportAbuseSuccessActivity
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** Reporting a member from a conversation: the type chosen decides the next step and what the server is told. */
@RunWith(HostRunner::class)
class ReportMemberTest {
    /** The report of member [memberId], as a conversation's report item opens it (ReportNavigatorImpl.openReport). */
    private fun typeScreen(memberId: Long): ReportAbuseTypeActivity {
        // A bare Activity is enough as the conversation, because its shadow only records the start
        // and launches nothing.
        val conversation = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The content type "MESSAGE" passed here is what the last test later finds stored as the
        // report's contentType.
        ReportNavigatorImpl().openReport(conversation, "MESSAGE", "t1", memberId, "Dana", 10016)
        // Reading nextStartedActivityForResult removes that start from the shadow's list, so each
        // call to typeScreen needs its own host.
        return Robolectric.buildActivity(ReportAbuseTypeActivity::class.java, shadowOf(conversation).nextStartedActivityForResult.intent)
            .setup().get()
    }

    @Test fun aTypeWithSubTypesOpensThem() {
        val screen = typeScreen(7L)
        // The fraud button leads to the fake-name sub-type, so the clicked id and the passed label
        // differ on purpose in this assertion set.
        screen.findViewById<View>(R.id.fraud).performClick()
        // nextStartedActivity pops the recorded start, so a second read would return a later start
        // or null, not this one.
        val sub = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseSubTypeActivity::class.java.name, sub.component!!.className)
        assertEquals(screen.getString(R.string.fake_name), sub.getStringExtra("AbuseType"))
        // With a default of 0, a missing LayoutId fails the comparison instead of throwing.
        assertEquals(R.layout.report_fake_name_activity, sub.getIntExtra("LayoutId", 0))
        assertEquals(7L, sub.getLongExtra("ReportedMemberId", 0))
        // the sub-type screen shows the layout it was handed
        Robolectric.buildActivity(ReportAbuseSubTypeActivity::class.java, sub).setup()
    }

    @Test fun harassmentPassesItsTypeOn() {
        val screen = typeScreen(7L)
        screen.findViewById<View>(R.id.harassment).performClick()
        val sub = shadowOf(screen).nextStartedActivity
        assertEquals(screen.getString(R.string.harassment), sub.getStringExtra("AbuseType"))
        assertEquals(R.layout.report_abuse_activity, sub.getIntExtra("LayoutId", 0))
    }

    @Test fun theDetailsOfAReportReachTheServerAndTheConfirmationClosesTheReport() {
        // The backend is stopped in finally even when an assertion fails; startBackendOn8080
        // itself sits outside the try because there is nothing to stop if it throws.
        val server = startBackendOn8080()
        try {
            // The reported member is only added to the server state and never signed in; its id
            // becomes ReportedMemberId through typeScreen.
            val reported = server.state().addMember("dana@example.com", "secret12", com.google.gson.JsonObject())
            // The signed-in member is the one the server records as reporterId.
            val member = signIn(server, "sam@example.com", "SEEKER")
            // "Other" goes straight to the details.
            val type = typeScreen(reported.id.toLong())
            type.findViewById<View>(R.id.other).performClick()
            val toDetails = shadowOf(type).nextStartedActivity
            // Robolectric lists each start with a request code too; it is taken with the start.
            shadowOf(type).nextStartedActivityForResult
            // Unlike the fraud and harassment starts, this one carries no layout, because the
            // details screen needs none.
            assertFalse(toDetails.hasExtra("LayoutId"))
            val screen = Robolectric.buildActivity(ReportAbuseDetailsActivity::class.java, toDetails).setup().get()
            val details = screen.findViewById<EditText>(R.id.edit_text)
            val submit = screen.findViewById<View>(R.id.cta)
            // Three spaces count as blank, so whitespace alone must not enable the submit button.
            details.setText("   ")
            assertFalse("blank details are not sent", submit.isEnabled)
            details.setText("Asked to be paid off the site")
            submit.performClick()
            // The peek leaves the start in the list so that the next line can take it; the wait
            // covers the network round trip.
            idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }

            val confirmation = shadowOf(screen).nextStartedActivityForResult
            assertEquals(ReportAbuseSuccessActivity::class.java.name, confirmation.intent.component!!.className)
            // The success screen is started for result with request code 5000.
            assertEquals(5000, confirmation.requestCode)
            // single() fails on zero or on several stored reports, so exactly one submission must
            // have reached the server.
            val kept = PaymentRoutes.of(server.state()).abuseReports.single()
            assertEquals(member.id.toLong(), kept.get("reporterId").asLong)
            assertEquals(reported.id.toLong(), kept.get("reportedMemberId").asLong)
            // The stored abuseType is the displayed label string, not a code.
            assertEquals(type.getString(R.string.other), kept.get("abuseType").asString)
            assertEquals("MESSAGE", kept.get("contentType").asString)
            assertEquals("Asked to be paid off the site", kept.get("details").asString)

            val success = Robolectric.buildActivity(ReportAbuseSuccessActivity::class.java, confirmation.intent).setup().get()
            success.findViewById<View>(R.id.cta).performClick()
            // The confirmation's button closes the screen and reports RESULT_OK back to its
            // caller.
            assertTrue(success.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        } finally {
            server.stop()
            (SessionState.getInstance() as SessionState).clearSession()
        }
    }
}
