/*
 * Tests the hourly-rate dialog on a signed-in caregiver's own profile against a stub backend under
 * Robolectric. It checks both that a $0 rate is refused with the server's message and that a
 * chosen rate lands in the backend state. The top-level click helper finds the Compose root inside
 * a dialog window, lays it out and fires the OnClick of the merged semantics node whose text
 * matches. Each test starts a backend, signs in, opens the profile, taps the pay-rate edit icon
 * and idles the looper before looking up the dialog fragment by its tag. The finally block clears
 * the shared provider profile and stops the server, while the @After hook clears the session's
 * member type and token.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.profile.HourlyRateFragment
import app.attribute.result.AsyncTaskBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ProfileRoutes

/** Taps the compose node labelled [text] in the window [root] (the hourly-rate dialog's steps and Save). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun click(root: View, text: String, idle: Boolean = true) {
    // Walks the view tree depth-first and returns the first view that is a Compose root, or null
    // if there is none, in which case the !! on the next line fails the test.
    fun compose(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
    // measureAndLayoutForTest brings the semantics tree up to date with the latest composition, so
    // labels changed by an earlier click (such as the rate text after a "+") are matched.
    val owner = compose(root)!!.also { it.measureAndLayoutForTest() }.semanticsOwner
    // A node's label is all of its Text values joined with joinToString's default ", " separator;
    // a node with no Text gets an empty label, which never equals a non-empty text.
    fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
    // With merging, a button's child text sits on the clickable node, so the match needs both the
    // label and an OnClick action; first throws NoSuchElementException when no node matches.
    owner.getAllSemanticsNodes(mergingEnabled = true).first { label(it) == text && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
    // With idle = false, the work posted by the tap stays queued, which lets a caller act first,
    // for example dismissing the dialog before the save's result arrives.
    if (idle) shadowOf(Looper.getMainLooper()).idle()
}

/** A caregiver with no rate yet edits their hourly rate on their profile: a rate under $1 gets the server's message, a picked rate is kept. */
@RunWith(HostRunner::class)
class HourlyRateTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    /** The caregiver's own profile's pay rate edit opens the hourly rate; its save reaches the server and the card. */
    @Test fun aRateUnderOneDollarGetsTheMessageAndAPickedRateIsKept() {
        val server = startBackend()
        val member = signInCaregiver(server, "Ann")
        try {
            val screen = openOwnProfile()
            screen.findViewById<View>(R.id.payRatesEditIcon).performClick()
            // Idling runs the pending fragment transaction that shows the dialog; without it the
            // tag lookup could find nothing and the cast would throw.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("hourlyRateFragment") as HourlyRateFragment
            // The dialog draws in its own window, so its decor view, not the activity's, is the
            // root that click and visibleTexts search.
            val root = dialog.dialog!!.window!!.decorView
            // A caregiver with no rate yet starts at $0/hr; the assertion message lists the
            // visible texts so that a failure shows what was on screen.
            assertTrue(visibleTexts(root).toString(), visibleTexts(root).containsAll(listOf("Hourly rate", "$0/hr")))

            // Saving $0 is refused; the refusal appears as a separate dialog whose
            // android.R.id.message view carries the text, hence the wait for that view.
            click(root, "Save pay rate")
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
            assertEquals("Please enter an hourly rate of at least $1.",
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
            // After the refusal, no rate is stored for the member in the backend state.
            assertNull(ProfileRoutes.of(server.state()).hourlyRate(member.id))

            // click re-lays out before each search, so each of the 26 taps finds the "+" again and
            // the rate steps from $0 to $26.
            repeat(26) { click(root, "+") }
            assertTrue(visibleTexts(root).contains("$26/hr"))
            click(root, "Save pay rate")
            // The save is asynchronous, so the test polls the backend until the member's rate
            // reads 26, then polls until the dialog fragment is removing or detached.
            idleUntil { ProfileRoutes.of(server.state()).hourlyRate(member.id) == 26 }
            idleUntil { dialog.isRemoving || !dialog.isAdded }
        } finally {
            // UserSession is a shared singleton; clearing its provider profile keeps this
            // caregiver's profile out of later tests.
            UserSession.getInstance().providerProfile = null
            server.stop()
        }
    }

    /** A refusal that comes back after the caregiver closed the dialog shows nothing and leaves the profile up. */
    @Test fun aRefusalAfterTheDialogIsClosedShowsNothing() {
        val server = startBackend()
        signInCaregiver(server, "Bea")
        try {
            val screen = openOwnProfile()
            screen.findViewById<View>(R.id.payRatesEditIcon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("hourlyRateFragment") as HourlyRateFragment
            val root = dialog.dialog!!.window!!.decorView
            // The executor's completed-task count before the tap is the baseline; the wait below
            // ends once at least one more task has finished.
            val done = AsyncTaskBase.executor.completedTaskCount
            // With idle = false, the save is started but its result is not yet handled when the
            // dialog is dismissed on the next line.
            click(root, "Save pay rate", idle = false)
            // dismissNow removes the fragment synchronously, so the refusal of $0 comes back after
            // the dialog is gone.
            dialog.dismissNow()
            idleUntil { AsyncTaskBase.executor.completedTaskCount > done }
            // Draining the main looper runs whatever the finished task posted back before the
            // checks are made.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message))
            assertFalse(screen.isFinishing)
        } finally {
            UserSession.getInstance().providerProfile = null
            server.stop()
        }
    }

    /** Turned while the hourly rate is open, the dialog comes back; its save reaches the server and closes it. */
    @Test fun aRateSavedAfterTheScreenIsTurnedIsKept() {
        val server = startBackend()
        val member = signInCaregiver(server, "Cy")
        try {
            val screen = openOwnProfile()
            screen.findViewById<View>(R.id.payRatesEditIcon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val turned = turn(screen)
            // The dialog is looked up on the activity that turn returns, so the fragment used from
            // here on is the one found there, not on the first activity.
            val dialog = turned.supportFragmentManager.findFragmentByTag("hourlyRateFragment") as HourlyRateFragment
            val root = dialog.dialog!!.window!!.decorView
            // Three taps from $0 give $3, which is the value the wait below expects on the server.
            repeat(3) { click(root, "+") }
            click(root, "Save pay rate")
            idleUntil { ProfileRoutes.of(server.state()).hourlyRate(member.id) == 3 }
            idleUntil { dialog.isRemoving || !dialog.isAdded }
        } finally {
            UserSession.getInstance().providerProfile = null
            server.stop()
        }
    }
}
