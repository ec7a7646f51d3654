/*
 * Tests the caregiver's background-check screens under Robolectric against a stub backend. The
 * screening's Next starts the disclosure for result, and each disclosure page enables Continue
 * only after its acknowledgement is clicked. Signing stores a disclosure record at the server,
 * which the tests read back from PaymentRoutes. A boolean extra on the screening intent chooses
 * the state path: ShowStateDisclosure adds a second page in the same activity, and
 * ShowAdditionalDisclosure hands over to a separate state notice activity. The screening's answer
 * to the disclosure's result then starts the home.
 */
package com.drarivia.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * A signed-in caregiver's safety screening: Next opens the membership disclosure, which signs only once acknowledged;
 * the signed disclosure reaches the server and the screening goes on to the home's Home tab. A Californian signs the
 * state disclosure after the federal one, and may ask for a copy of the report; an Oklahoman goes on from the federal one
 * to her state's notice, which signs it.
 */
@RunWith(HostRunner::class)
class ProviderBackgroundCheckTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun theSignedDisclosureReachesTheServerAndTheHomeOpens() {
        signIn(server, "sam@example.com", "SITTER")
        // Built with no intent extras, so only the federal membership disclosure is shown.
        val screening = Robolectric.buildActivity(ProviderBackgroundCheckScreening::class.java).setup().get()
        screening.findViewById<View>(R.id.next).performClick()
        // The disclosure is expected to start synchronously, for result, under request code 5000.
        val toDisclosure = shadowOf(screening).nextStartedActivityForResult
        assertEquals(ProviderBackgroundCheckDisclosure::class.java.name, toDisclosure.intent.component!!.className)
        assertEquals(5000, toDisclosure.requestCode)

        val disclosure = Robolectric.buildActivity(ProviderBackgroundCheckDisclosure::class.java, toDisclosure.intent).setup().get()
        assertEquals("Membership Disclosure", disclosure.findViewById<TextView>(R.id.header).text.toString())
        val next = disclosure.findViewById<View>(R.id.continue_button)
        // Continue starts disabled and turns on only once the acknowledgement row has been
        // clicked.
        assertFalse(next.isEnabled)
        disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        // Signing goes through the server, so the looper runs until the disclosure finishes.
        idleUntil { disclosure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(disclosure).resultCode)
        // single requires exactly one stored screening. kept.toString() is the assertion message,
        // so a failure prints the whole record.
        val kept = PaymentRoutes.of(server.state()).screenings.values.single().getAsJsonObject("disclosure")
        assertTrue(kept.toString(), kept.get("fcraDisclosure").asString.isNotEmpty())

        // Passing the disclosure's RESULT_OK back to the screening makes it start the home, and
        // openHome checks that the home shows the dashboard.
        shadowOf(screening).receiveResult(toDisclosure.intent, shadowOf(disclosure).resultCode, shadowOf(disclosure).resultIntent)
        val home = shadowOf(screening).nextStartedActivity
        assertTrue(openHome(home).shownFragment is DashboardFragment)
    }

    /** The screening, opened with the disclosure it shows ([extra]), whose Next opens the disclosure. */
    private fun disclosureFromTheScreening(extra: String): ProviderBackgroundCheckDisclosure {
        // The extra name comes from the caller and is set to true; it picks which state path the
        // disclosure takes.
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ProviderBackgroundCheckScreening::class.java)
            .putExtra(extra, true)
        val screening = Robolectric.buildActivity(ProviderBackgroundCheckScreening::class.java, intent).setup().get()
        screening.findViewById<View>(R.id.next).performClick()
        // The disclosure is built from the intent the screening started, so the screening's extra
        // reaches it.
        return Robolectric.buildActivity(ProviderBackgroundCheckDisclosure::class.java, shadowOf(screening).nextStartedActivityForResult.intent).setup().get()
    }

    @Test fun aCaliforniaCaregiverSignsBothDisclosuresAndAsksForACopy() {
        signIn(server, "cal@example.com", "SITTER")
        val disclosure = disclosureFromTheScreening("ShowStateDisclosure")
        val next = disclosure.findViewById<View>(R.id.continue_button)
        disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
        // On the California path, the first Continue swaps to the state page inside the same
        // activity instead of finishing, as the header check shows.
        next.performClick()
        assertEquals("Required Disclosure\nUnder California Law", disclosure.findViewById<TextView>(R.id.header).text.toString())
        // The state page needs its own acknowledgement, so Continue is off again.
        assertFalse(next.isEnabled)
        disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
        // Ticks the request for a copy of the report, which is stored as requestCopy true.
        disclosure.findViewById<View>(R.id.bgc_request_layout).performClick()
        next.performClick()
        idleUntil { disclosure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(disclosure).resultCode)
        val kept = PaymentRoutes.of(server.state()).screenings.values.single().getAsJsonObject("disclosure")
        assertTrue(kept.toString(), kept.get("fcraAuthorization").asString.isNotEmpty())
        assertTrue(kept.get("requestCopy").asBoolean)
    }

    @Test fun anOklahomanGoesOnToHerStatesNoticeWhichSigns() {
        signIn(server, "okie@example.com", "SITTER")
        // Sets the session's state to "OK" for this test only; the old value is saved and put back
        // in finally.
        val session = SessionState.getInstance() as SessionState
        val before = session.state
        session.state = "OK"
        try {
            val disclosure = disclosureFromTheScreening("ShowAdditionalDisclosure")
            disclosure.findViewById<View>(R.id.acknowledgement_layout).performClick()
            disclosure.findViewById<View>(R.id.continue_button).performClick()
            // A plain start, not for result: the federal page hands over to the Oklahoma notice
            // and passes the acceptance date along as an extra.
            val toNotice = shadowOf(disclosure).nextStartedActivity
            assertEquals(ProviderAdditionalStateDiscloserActivity::class.java.name, toNotice.component!!.className)
            assertTrue(toNotice.getStringExtra("FederalDisclosureAcceptedDate")!!.isNotEmpty())

            val notice = Robolectric.buildActivity(ProviderAdditionalStateDiscloserActivity::class.java, toNotice).setup().get()
            // The expected title ends with a space, and assertEquals compares it exactly.
            assertEquals("For Residents of Oklahoma ", notice.findViewById<TextView>(R.id.title).text.toString())
            notice.findViewById<View>(R.id.continue_button).performClick()
            idleUntil { notice.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
            val kept = PaymentRoutes.of(server.state()).screenings.values.single().getAsJsonObject("disclosure")
            assertTrue(kept.toString(), kept.get("fcraDisclosure").asString.isNotEmpty())
            // The copy request was never ticked, so the server is expected to store requestCopy
            // false.
            assertFalse(kept.get("requestCopy").asBoolean)
        } finally {
            // This class has no session reset in tearDown, so this test restores the state and
            // clears the sign-in itself.
            session.state = before
            session.memberType = ""
            session.authToken = null
        }
    }
}
