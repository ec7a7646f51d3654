/*
 * Checks what the CareCheck introduction shows or opens for each caregiver status that the stub
 * backend holds under provider/ssnCheck/result. Each test signs a member into a fresh backend and
 * seeds a screening record in PaymentRoutes, sometimes with session flags as well. It then opens
 * the intro the way the dashboard does and waits with idleUntil for the screen to bind or to
 * finish. Activities the intro starts are read from Robolectric's shadow queue and, where the flow
 * continues, built by hand. Results are delivered back with receiveResult, because Robolectric
 * does not route them on its own.
 */
package com.drarivia.safety.carecheck

import com.drarivia.android.careview.openHome
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.member.SessionState
import carecheck.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure
import app.res.ViewIds
import com.drarivia.safety.carecheck.view.AlreadyCareCheckBadge
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.safety.carecheck.view.SSNFullScreenActivity
import com.drarivia.safety.carecheck.view.SSNSuccessActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.PaymentRoutes

/** The CareCheck intro as the dashboard's CareCheck card opens it, through the safety navigator. */
fun openCareCheckIntroduction(): CareCheckIntroductionActivity {
    // A plain Activity set up by Robolectric stands in for the dashboard, so the navigator has a
    // real context to start from.
    val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
    navigation.SafetyNavigator().openCareCheck(dashboard, false)
    // Robolectric lists each start twice, with and without a request code: both are taken.
    shadowOf(dashboard).nextStartedActivityForResult
    // The intent the navigator built is passed to buildActivity, so the intro gets the same extras
    // it would get from the dashboard.
    return Robolectric.buildActivity(CareCheckIntroductionActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
}

/** The CareCheck introduction: the caregiver's status from provider/ssnCheck/result decides what it shows or opens. */
@RunWith(HostRunner::class)
class CareCheckIntroductionTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test gets its own
     * backend and its own seeded state.
     */
    private val server = startBackend()

    /**
     * The premium flag lives on the process-wide SessionState singleton, so it is cleared here or
     * it would carry into the next test. The member is then signed out of this test's backend.
     */
    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).wpsPremiumMember = false
        signOut(server)
    }

    private fun open(): CareCheckIntroductionActivity = openCareCheckIntroduction()

    @Test fun aPremiumCaregiverSkipsTheOfferAndReadsTheBenefitsAsBullets() {
        // The member that signIn returns is changed in place; marking it PREMIUM is how the
        // backend reports this caregiver as premium.
        signIn(server, "eve@example.com", "SITTER").subscriptionType = "PREMIUM"
        (SessionState.getInstance() as SessionState).wpsPremiumMember = true
        // A paid basic plan with a fee of 15.0 is added to the backend's payment state before the
        // intro loads.
        PaymentRoutes.of(server.state()).paidBasicPlans += JsonObject().apply { addProperty("pricingPlanFee", 15.0) }
        val screen = open()
        // nextCta only appears once the status load has finished and the offer layout is bound, so
        // its presence is the ready signal.
        idleUntil { screen.findViewById<View>(R.id.nextCta) != null }
        val benefits = screen.resources.getStringArray(R.array.carecheck_premium_hardgate_benefits)
        // The premium bullet is one TextView holding every benefit string joined by newlines; for
        // example, three entries give a three-line text.
        assertEquals(benefits.joinToString("\n"), screen.findViewById<TextView>(R.id.carecheck_premium_bullet).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.learnMoreLink).visibility)
        // peek does not take the start off the queue, so null here shows the premium path opened
        // no other screen.
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult())
    }

    /** A caregiver whose SSN trace the server keeps with [status] opens the intro, which hands on and closes. */
    private fun openWithTrace(email: String, status: String): Pair<JsonObject, CareCheckIntroductionActivity> {
        val member = signIn(server, email, "SITTER")
        // The test keeps a reference to the same JsonObject the backend stores, so later changes
        // the server makes to the record can be seen through it.
        val kept = JsonObject().apply { add("ssnTrace", JsonObject().apply { addProperty("status", status) }) }
        PaymentRoutes.of(server.state()).screenings[member.id] = kept
        val screen = open()
        // For these trace statuses the intro hands off to another screen and finishes, so waiting
        // for finishing also waits for that start.
        idleUntil { screen.isFinishing }
        return kept to screen
    }

    @Test fun aVerifiedTraceOpensTheSuccessScreenAndClosesTheFlow() {
        val (_, screen) = openWithTrace("bea@example.com", "VERIFIED")
        assertEquals(SSNSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun aThrottledTraceShowsTheFailureNoticeWhoseOkLeadsHome() {
        val (_, screen) = openWithTrace("flo@example.com", "THROTTLED")
        val toNotice = shadowOf(screen).nextStartedActivity
        assertEquals(SSNFullScreenActivity::class.java.name, toNotice.component!!.className)
        // The notice screen gets its layout id as the int extra "screentoshow". The default of 0
        // makes a missing extra fail the check.
        assertEquals(R.layout.ssn_error2, toNotice.getIntExtra("screentoshow", 0))
        val notice = Robolectric.buildActivity(SSNFullScreenActivity::class.java, toNotice).setup().get()
        assertEquals(notice.getString(R.string.ssn_throttled_title), notice.findViewById<TextView>(R.id.error2_title).text.toString())
        notice.findViewById<View>(R.id.errorpage2_ok).performClick()
        val home = shadowOf(notice).nextStartedActivity
        // OK on the notice starts the home screen; building that intent shows whether the
        // dashboard fragment is the one displayed.
        assertTrue(openHome(home).shownFragment is DashboardFragment)
    }

    @Test fun aTraceAwaitingItsCheckMakesItAndTheNextVisitShowsTheBadge() {
        val (kept, screen) = openWithTrace("cy@example.com", "CREATE")
        assertEquals(SSNSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A CREATE trace makes the server run the check and write careCheck = true into the stored
        // record.
        assertTrue(kept.get("careCheck").asBoolean)

        // The second visit reads the record as updated by the first, so the same member now gets
        // the badge and not the success screen.
        val again = open()
        idleUntil { again.isFinishing }
        assertEquals(AlreadyCareCheckBadge::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test fun aDisclosureSignedOverAYearAgoIsSignedAgainInTheRefreshFlowWhichLeadsToTheBadge() {
        val member = signIn(server, "gus@example.com", "SITTER")
        val kept = JsonObject().apply {
            addProperty("careCheck", true)
            // This disclosure timestamp is more than a year before any current run, which is what
            // puts the intro into the refresh flow.
            add("disclosure", JsonObject().apply { addProperty("fcraDisclosure", "2020-01-02T10:00:00Z") })
        }
        PaymentRoutes.of(server.state()).screenings[member.id] = kept
        val screen = open()
        idleUntil { screen.findViewById<View>(R.id.nextCta) != null }
        assertTrue(visibleTexts(screen.window.decorView).contains(screen.getString(R.string.carecheck_refresh_title)))
        // The learn-more link is hidden in the refresh flow, while the premium case above shows
        // it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.learnMoreLink).visibility)

        screen.findViewById<View>(R.id.nextCta).performClick()
        val toDisclosure = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ProviderBackgroundCheckDisclosure::class.java.name, toDisclosure.intent.component!!.className)
        // The intro uses request code 1003 to match the disclosure's result when it comes back.
        assertEquals(1003, toDisclosure.requestCode)
        assertTrue(toDisclosure.intent.getBooleanExtra("isCareCheckRefreshFlow", false))

        val disclosure = Robolectric.buildActivity(ProviderBackgroundCheckDisclosure::class.java, toDisclosure.intent).setup().get()
        // The acknowledgement is ticked first; the continue click below relies on it.
        disclosure.findViewById<View>(ViewIds.acknowledgement_layout).performClick()
        disclosure.findViewById<View>(ViewIds.continue_button).performClick()
        idleUntil { disclosure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(disclosure).resultCode)
        assertTrue(kept.getAsJsonObject("disclosure").get("stateDisclosure").asBoolean)
        // ISO-8601 timestamps that start with the year sort as text in date order, so any new
        // signing date compares greater than "2020-01-02".
        assertTrue(kept.getAsJsonObject("disclosure").get("fcraDisclosure").asString > "2020-01-02")

        // Robolectric does not deliver the disclosure's result to the intro by itself;
        // receiveResult passes it in with the original intent and RESULT_OK.
        shadowOf(screen).receiveResult(toDisclosure.intent, Activity.RESULT_OK, null)
        assertEquals(AlreadyCareCheckBadge::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun aFamilyIsSentHomeAndAFailedLoadShowsTheServersMessage() {
        signIn(server, "max@example.com", "SEEKER")
        val screen = open()
        idleUntil { screen.isFinishing }
        val home = shadowOf(screen).nextStartedActivity
        assertTrue(openHome(home).shownFragment is DashboardFragment)

        // Closing the session on the server makes the next status load fail, so the backend's
        // error message comes back.
        server.state().closeSession((SessionState.getInstance() as SessionState).authToken)
        val again = open()
        // When the load fails, the intro shows an alert, not a new screen, so the test waits for a
        // dialog that is showing.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please log in again.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        // The intro stays open behind the alert and does not send the member anywhere.
        assertFalse(again.isFinishing)
    }
}
