/*
 * Tests the screen that has a reopened member accept the terms again, driving it with Robolectric
 * against a stub backend. Each test signs a member in, starts the screen with one boolean extra
 * and then checks two things: what the stub server recorded and which activity the screen started
 * next. The backend and the session are shared state, so teardown resets both after every test.
 */
package com.drarivia.visitor.ui.common

import com.drarivia.android.careview.openHome
import android.content.Intent
import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.LinkSpan
import com.drarivia.sdk.careui.views.WebViewActivity
import care.shared.web.links.LinkProvider
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.EnrollmentRoutes

/**
 * Accepting the terms again on a reopened account: the dialog welcomes the member back, its "Terms of Use" link opens
 * the terms page, OK posts the acceptance and the screen goes on where the server's answer says (a family to the account tab); a deep link posts it without the dialog
 * (a caregiver goes on to the account screen).
 */
@RunWith(HostRunner::class)
class AcceptTOUTriageTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets a freshly started backend and
     * sees only its own recorded acceptances.
     */
    private val server = startBackend()

    /**
     * Stopping the server and clearing the session keeps one test's signed-in member and first
     * name out of the next test.
     */
    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /**
     * setup() runs the activity through its start-up lifecycle, so the dialog is already showing,
     * or the deep-link post already started, when this returns.
     */
    private fun start(extra: String, value: Boolean) = Robolectric.buildActivity(AcceptTOUTriageActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), AcceptTOUTriageActivity::class.java).putExtra(extra, value))
        .setup().get()

    @Test fun okAcceptsTheTermsAndOpensTheAccountTab() {
        val member = signIn(server, "reopened@example.com", "SEEKER")
        (SessionState.getInstance() as SessionState).firstName = "Ada"
        val screen = start(AcceptTOUTriageActivity.EXTRA_HAS_REOPENED_MEMBER_ACCEPTED_TOU, false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Welcome back, Ada", dialog.findViewById<TextView>(R.id.primary_header).text.toString())
        // Checking that nothing was posted before OK proves that the later acceptance came from
        // the click.
        assertTrue(EnrollmentRoutes.of(server.state()).termsAcceptedAgain.isEmpty())

        val body = dialog.findViewById<LinkEnabledTextView>(R.id.body)
        val spanned = body.text as Spanned
        // single() fails if no link, or more than one link, covers exactly the text "Terms of
        // Use".
        val terms = spanned.getSpans(0, spanned.length, LinkSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == "Terms of Use" }
        terms.onClick(body)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(LinkProvider().termsOfUseUrl, page.getStringExtra("HtmlUrl"))

        dialog.findViewById<TextView>(R.id.cta).performClick()
        // The acceptance completes only after the click returns, so the test waits until the
        // screen starts finishing before it reads the server state.
        idleUntil { screen.isFinishing }
        assertEquals(setOf(member.id), EnrollmentRoutes.of(server.state()).termsAcceptedAgain)
        val next = shadowOf(screen).nextStartedActivity
        assertTrue(openHome(next).shownFragment is com.drarivia.member.view.profile.RainyDayCareProfileFragment)
    }

    @Test fun aDeepLinkAcceptsWithoutTheDialogAndOpensACaregiversAccount() {
        val member = signIn(server, "sitter@example.com", "SITTER")
        val dialogBefore = ShadowDialog.getLatestDialog()
        val screen = start(AcceptTOUTriageActivity.EXTRA_IS_FROM_DEEP_LINK, true)
        idleUntil { screen.isFinishing }
        // An identity check against the dialog captured before start shows that the deep-link path
        // opened no dialog of its own.
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore)
        assertEquals(setOf(member.id), EnrollmentRoutes.of(server.state()).termsAcceptedAgain)
        // Unlike the family path, the account screen is started for a result, so it is read from
        // the for-result queue.
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AccountActivity::class.java.name, next.intent.component!!.className)
    }
}
