/*
 * Drives the closed-account screens under Robolectric. Each test builds an activity, finds a view
 * by id, clicks the view or a link span inside it, and then checks either the intent the activity
 * starts next or the shared session. The link tests read the LinkSpan out of the view's Spanned
 * text and call its onClick directly instead of simulating a touch. The e-bureau test starts a
 * backend and signs a member in before building the screen, and it stops the backend in finally so
 * that a failing assertion does not leave it running.
 */
package com.drarivia.visitor.ui.common

import android.content.Intent
import android.text.Spanned
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.LinkSpan
import app.member.SessionState
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.visitor.ui.ebureau.EBureauAccountClosedActivity
import com.drarivia.visitor.ui.ebureau.HooplaEBureauAccountClosedActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The closed-account notices: the help text's "contact us" link opens an e-mail draft to the help address; after a
 * failed identity check, "Try again" asks the server for the session again and keeps its answer.
 */
@RunWith(HostRunner::class)
class AccountClosedTest {
    @Test fun contactUsOpensAnEmailToHelp() {
        val activity = Robolectric.buildActivity(AccountClosedInfoActivity::class.java).setup().get()
        val text = activity.findViewById<LinkEnabledTextView>(R.id.secondary_header)
        val spanned = text.text as Spanned
        // single() fails the test when the text holds zero LinkSpans or more than one, so this
        // line also checks that the help text has exactly one link.
        val link = spanned.getSpans(0, spanned.length, LinkSpan::class.java).single()
        assertEquals("contact us", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        link.onClick(text)
        // nextStartedActivity removes and returns the first intent the shadow recorded. If the
        // click started nothing it is null, and the next line then fails with an exception instead
        // of an assertion.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertArrayEquals(arrayOf("help@support.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test fun eBureauTryAgainTakesTheSessionAgain() {
        val server = startBackend()
        try {
            val member = signIn(server, "closed@example.com", "SEEKER")
            // The status is changed on the member the server holds, after sign-in, so the app only
            // sees CLOSED once it asks the server again.
            member.overallStatus = "CLOSED"
            val activity = Robolectric.buildActivity(EBureauAccountClosedActivity::class.java).setup().get()
            activity.findViewById<android.view.View>(R.id.action_button).performClick()
            val session = SessionState.getInstance() as SessionState
            // The retry's answer arrives asynchronously, so the test waits on the session's status
            // and then checks that the session still belongs to the same member.
            idleUntil { session.overallStatus == "CLOSED" }
            assertEquals(member.id, session.memberId)
        } finally {
            server.stop()
        }
    }

    @Test fun hooplaNoticeKeepsTheMemberAndLinksHelp() {
        val activity = Robolectric.buildActivity(HooplaEBureauAccountClosedActivity::class.java).setup().get()
        // Back is pressed before the link is used, so the link check also runs on an activity that
        // must still be open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        val text = activity.findViewById<LinkEnabledTextView>(R.id.contact_us_text)
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, LinkSpan::class.java).single().onClick(text)
        assertArrayEquals(arrayOf("helpdesk@mail.example"), shadowOf(activity).nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
