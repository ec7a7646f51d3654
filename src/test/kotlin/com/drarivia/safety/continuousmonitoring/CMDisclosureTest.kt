package com.drarivia.safety.continuousmonitoring

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.continuousmonitoring.ui.CMDisclosureActivity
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/** A caregiver consents to continuous monitoring: the consent, with its region and agency, reaches the server and the screen closes. */
@RunWith(HostRunner::class)
class CMDisclosureTest {
    /**
     * This is lateinit because the backend starts in setUp and stops in tearDown, once per test.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    /**
     * The backend is stopped and the shared session is cleared, so a signed-in member does not
     * carry into the next test.
     */
    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * The region and launch source extras decide which values the consent sends; the first test
     * checks them in the stored record.
     */
    private fun open() = Robolectric.buildActivity(CMDisclosureActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CMDisclosureActivity::class.java)
            .putExtra("Region", "Federal").putExtra("launchedFrom", "continueScreeningFlow")).setup().get()

    /**
     * A semantics node can hold several Text entries, so they are flattened. orEmpty covers nodes
     * with no Text, which add nothing.
     */
    private fun texts(screen: Activity) = composeNodes(screen.window.decorView)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun agree(screen: Activity) {
        // The button's label only appears once the Compose content has been composed, so the test
        // waits for it before clicking.
        idleUntil { texts(screen).contains("I agree") }
        composeNodes(screen.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "I agree" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun theConsentToContinuousMonitoringReachesTheServerAndTheScreenCloses() {
        val member = signIn(server, "lee@example.com", "SITTER")
        val screen = open()
        assertTrue(texts(screen).contains("Continuous monitoring disclosure"))
        agree(screen)
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The consent is stored in the member's screening record under
        // continuousMonitoringConsent; !! fails the test if no record was made.
        val kept = PaymentRoutes.of(server.state()).screenings[member.id]!!.getAsJsonObject("continuousMonitoringConsent")
        assertEquals("Federal", kept.get("region").asString)
        // With launchedFrom "continueScreeningFlow" the consent is sent with newAgency true. A
        // "Federal" region still sends federalAgency as false.
        assertTrue("continuing the screening is a new agency's", kept.get("newAgency").asBoolean)
        assertFalse(kept.get("federalAgency").asBoolean)
    }

    @Test fun aRefusedConsentShowsTheServersMessageAndTheScreenStays() {
        // No member is signed in, so the backend refuses the consent.
        val screen = open()
        agree(screen)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        // The dialog's decor view is searched for both its title and the server's message.
        val alert = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(visibleTexts(alert).containsAll(listOf("Error", "Please log in again.")))
        assertFalse(screen.isFinishing)
        // A refused consent leaves no screening record at all.
        assertTrue(PaymentRoutes.of(server.state()).screenings.isEmpty())
    }
}
