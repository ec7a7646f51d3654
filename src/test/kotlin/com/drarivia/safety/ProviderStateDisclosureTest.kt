/*
 * Checks the state-specific disclosure pages against a stub backend that keeps each member's
 * screening under the member's id. One test sets the session state before opening the membership
 * disclosure, so it routes to the California page, then signs that page with a copy requested. The
 * other opens the Minnesota page directly. Both wait for the screening activity to start and then
 * read the disclosure the server stored. tearDown stops the server and clears the session
 * singleton so sign-in and state cannot leak into later tests.
 */
package com.drarivia.safety

import android.view.View
import android.widget.CheckBox
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.carecheck.view.ProviderCaliforniaDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderMinnesotaDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity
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
 * A caregiver's state disclosure pages: the membership disclosure hands a member whose state the code names to the
 * California page, and each state page sends the signed disclosure, with the asked-for copy, before the screening.
 */
@RunWith(HostRunner::class)
class ProviderStateDisclosureTest {
    /**
     * Replaced in every setUp, so each test uses its own server instance.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun theCaliforniaPageIsSignedWithACopyAskedForAndTheScreeningFollows() {
        val member = signIn(server, "lee@example.com", "SITTER")
        // The session is a process-wide singleton; the cast reaches its mutable state field.
        val session = SessionState.getInstance() as SessionState
        // the state ProviderDisclosureActivity compares the member's with, as the code has it
        session.state = ""
        // The try/finally resets the session state to null even when an assertion fails, so the
        // value set above cannot reach other tests.
        try {
            val disclosure = Robolectric.buildActivity(ProviderDisclosureActivity::class.java).setup().get()
            disclosure.findViewById<CheckBox>(R.id.checkboxAuthorization).isChecked = true
            disclosure.findViewById<View>(R.id.buttonContinue).performClick()
            val toState = shadowOf(disclosure).nextStartedActivity
            assertEquals(ProviderCaliforniaDisclosureActivity::class.java.name, toState.component!!.className)

            val page = Robolectric.buildActivity(ProviderCaliforniaDisclosureActivity::class.java, toState).setup().get()
            val next = page.findViewById<View>(R.id.buttonContinue)
            // Continue starts disabled and waits for the authorization box.
            assertFalse("not authorized yet", next.isEnabled)
            page.findViewById<CheckBox>(R.id.checkboxAuthorization).isChecked = true
            page.findViewById<CheckBox>(R.id.checkboxRequestCopy).isChecked = true
            next.performClick()
            // The page sends the disclosure to the server before it starts the screening, so the
            // reads below wait for the started intent.
            idleUntil { shadowOf(page).peekNextStartedActivity() != null }
            assertEquals(ProviderScreeningActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
            // Looked up by the signed-in member's id; the !! fails the test if the page never
            // stored a screening.
            val kept = PaymentRoutes.of(server.state()).screenings[member.id]!!.getAsJsonObject("disclosure")
            assertTrue(kept.get("fcraDisclosure").asString.isNotEmpty())
            assertTrue(kept.get("requestCopy").asBoolean)
        } finally {
            session.state = null
        }
    }

    @Test fun theMinnesotaPageSendsTheDisclosureAndTheScreeningFollows() {
        val member = signIn(server, "kim@example.com", "SITTER")
        val page = Robolectric.buildActivity(ProviderMinnesotaDisclosureActivity::class.java).setup().get()
        // No box is checked on this page: continue works as soon as it opens.
        page.findViewById<View>(R.id.buttonContinue).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ProviderScreeningActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val kept = PaymentRoutes.of(server.state()).screenings[member.id]!!.getAsJsonObject("disclosure")
        assertTrue(kept.get("fcraAuthorization").asString.isNotEmpty())
        // Stored as false because nothing on this page asked for a copy.
        assertFalse(kept.get("requestCopy").asBoolean)
    }
}
