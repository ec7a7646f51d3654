/*
 * Opens the seeker's end-user certification and checks its texts, the page-view event sent to the
 * stub backend, and the results of agree, cancel and back. open() puts a first and last name on
 * the session before building the screen, since the certification text names the seeker from it.
 * The screen's content is Compose, so tap() finds the Compose root in the view tree and runs the
 * click action of the first semantics node carrying the given text. Agree and cancel both finish
 * with RESULT_OK and a status extra. Back finishes with RESULT_CANCELED and hands the request's
 * BundleData back.
 */
package com.drarivia.safety.backgroundcheck

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PaymentRoutes

/** The seeker's end-user certification (FCRA), opened with the request's BundleData: signed in the seeker's name, agreed, cancelled or backed out of. */
@RunWith(HostRunner::class)
class BackgroundCheckFCRATest {
    private val server = startBackend()

    /**
     * The tests never sign in, so stopping the server is all the teardown needed.
     */
    @After fun tearDown() = server.stop()

    /**
     * Both tests share these arguments; provider_id becomes the event's providerId and option_id
     * comes back on back.
     */
    private val args = Bundle().apply { putLong("provider_id", 42L); putString("option_id", "enhancedplus") }

    private fun open(): BackgroundCheckFCRAActivity {
        val session = SessionState.getInstance() as SessionState
        session.firstName = "Sam"; session.lastName = "Ortiz"
        val intent = Intent(ApplicationProvider.getApplicationContext(), BackgroundCheckFCRAActivity::class.java).putExtra("BundleData", args)
        // The screen is also made visible, so its Compose content is attached and laid out before
        // the semantics are read.
        return Robolectric.buildActivity(BackgroundCheckFCRAActivity::class.java, intent).setup().visible().get()
    }

    private fun tap(screen: Activity, text: String) {
        // Idling first lets pending composition finish, so the semantics tree matches the screen.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search of the view tree; the first view that is a Compose root wins.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Merged semantics put child text on the clickable node. first() throws if no node has the
        // text, and the action's !! fails if the node has no click.
        root(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun theSeekerAgreesToTheCertificationInTheirName() {
        val screen = open()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Legal certification", "Just one more thing")))
        // The name comes from the session fields open() set.
        assertTrue(texts.toString(), texts.any { it.contains("I, Sam Ortiz, certify") })
        val events = PaymentRoutes.of(server.state()).events
        val end = System.currentTimeMillis() + 10_000
        // The server records the event on its own thread, so the test polls under the list's lock,
        // napping 5 ms, for up to 10 seconds.
        while (synchronized(events) { events.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(5)
        // first() throws if nothing arrived before the deadline.
        val event = synchronized(events) { events.first() }
        assertEquals("SeekerCredentialingEUCPageView", event.get("eventName").asString)
        assertEquals(42L, event.get("providerId").asLong)

        tap(screen, "I agree")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("agree", result.getStringExtra("status"))
        // Agreeing also returns BundleData with is_fcra_agree set to true.
        assertTrue(result.getBundleExtra("BundleData")!!.getBoolean("is_fcra_agree"))
    }

    /** Cancel answers OK with status cancel; back answers cancelled with the request's arguments. */
    @Test fun cancelAndBackAreToldApart() {
        val cancelled = open()
        tap(cancelled, "Cancel")
        // Cancel counts as a completed answer: the result code is OK and only the status says
        // cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(cancelled).resultCode)
        assertEquals("cancel", shadowOf(cancelled).resultIntent.getStringExtra("status"))

        val backed = open()
        backed.onBackPressed()
        assertTrue(backed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).resultCode)
        // Back hands the request's arguments back unchanged, so option_id is still "enhancedplus".
        assertEquals("enhancedplus", shadowOf(backed).resultIntent.getBundleExtra("BundleData")!!.getString("option_id"))
    }
}
