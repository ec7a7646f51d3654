package com.drarivia.safety.reportmember

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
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

/** Reporting a member: the type chosen decides the next step and what it is told. */
@RunWith(HostRunner::class)
class ReportMemberTest {
    private fun typeScreen() = Robolectric.buildActivity(ReportAbuseTypeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ReportAbuseTypeActivity::class.java)
            .putExtra("Name", "Dana").putExtra("ReportedMemberId", 7L).putExtra("ContentType", "PROFILE")).setup().get()

    @Test fun aTypeWithSubTypesOpensThemAndOtherGoesStraightToDetails() {
        val screen = typeScreen()
        screen.findViewById<View>(R.id.fraud).performClick()
        val sub = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseSubTypeActivity::class.java.name, sub.component!!.className)
        assertEquals(screen.getString(R.string.fake_name), sub.getStringExtra("AbuseType"))
        assertEquals(R.layout.report_fake_name_activity, sub.getIntExtra("LayoutId", 0))
        assertEquals(7L, sub.getLongExtra("ReportedMemberId", 0))
        // the sub-type screen shows the layout it was handed
        Robolectric.buildActivity(ReportAbuseSubTypeActivity::class.java, sub).setup()

        screen.findViewById<View>(R.id.other).performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(screen.getString(R.string.other), details.getStringExtra("AbuseType"))
        assertFalse(details.hasExtra("LayoutId"))
    }

    @Test fun theDetailsOfAReportReachTheServerAndTheConfirmationClosesTheReport() {
        val server = startBackendOn8080()
        try {
            val member = signIn(server, "dana@example.com", "SEEKER")
            val screen = Robolectric.buildActivity(ReportAbuseDetailsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), ReportAbuseDetailsActivity::class.java)
                    .putExtra("AbuseType", "Other").putExtra("ReportedMemberId", 7L)
                    .putExtra("ContentType", "PROFILE").putExtra("ContentId", "7")).setup().get()
            val details = screen.findViewById<EditText>(R.id.edit_text)
            val submit = screen.findViewById<View>(R.id.cta)
            details.setText("   ")
            assertFalse("blank details are not sent", submit.isEnabled)
            details.setText("Asked to be paid off the site")
            submit.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }

            val confirmation = shadowOf(screen).nextStartedActivityForResult
            assertEquals(ReportAbuseSuccessActivity::class.java.name, confirmation.intent.component!!.className)
            assertEquals(5000, confirmation.requestCode)
            val kept = PaymentRoutes.of(server.state()).abuseReports.single()
            assertEquals(member.id.toLong(), kept.get("reporterId").asLong)
            assertEquals(7L, kept.get("reportedMemberId").asLong)
            assertEquals("Other", kept.get("abuseType").asString)
            assertEquals("Asked to be paid off the site", kept.get("details").asString)

            val success = Robolectric.buildActivity(ReportAbuseSuccessActivity::class.java, confirmation.intent).setup().get()
            success.findViewById<View>(R.id.cta).performClick()
            assertTrue(success.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        } finally {
            server.stop()
            (SessionState.getInstance() as SessionState).clearSession()
        }
    }
}
