/*
 * Shows the on-demand babysitting pop-up to a signed-in sitter against a local backend and follows
 * its button. The first test carries the landing page's result back by hand with receiveResult.
 * The second rebuilds the screen after the tap and checks that it goes on by itself. Both end on
 * the embedded web screen in its AUTHENTICATED state, and tearDown clears the shared session.
 */
package com.drarivia.enrollment

import app.embedded.ui.OnboardingStep
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The on-demand babysitting offer after enrollment: its button opens the landing page of the web host; once the new
 * member is back from it, they go on to the home.
 */
@RunWith(HostRunner::class)
class OnDemandBUCTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun landingPageThenHome() {
        signIn(server, "sam@example.com", "SITTER")
        val activity = Robolectric.buildActivity(OnDemandBUCActivity::class.java).setup().get()
        // The pop-up is a dialog shown during setup, so it is the latest dialog.
        val popUp = ShadowDialog.getLatestDialog()
        popUp.findViewById<android.view.View>(R.id.on_demand_buc_item_cta).performClick()
        // The landing is started for a result, so it is read with nextStartedActivityForResult.
        val landing = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ComposableWebViewActivity::class.java.name, landing.intent.component!!.className)
        assertTrue(landing.intent.getStringExtra("url")!!.endsWith("/babysitter/sitter/ondemand/landingpage"))

        val page = Robolectric.buildActivity(ComposableWebViewActivity::class.java, landing.intent).setup().get()
        // Back on the page closes it.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        // Hands the page's result code and Intent to the offer screen, as a return from the
        // landing would.
        shadowOf(activity).receiveResult(landing.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(activity.isFinishing)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, home.component!!.className)
        assertEquals(OnboardingStep.AUTHENTICATED, home.getSerializableExtra("state"))
    }

    /** The screen rebuilt after its button was tapped (the phone turned) goes on to the home without the pop-up. */
    @Test fun aScreenRebuiltAfterTheButtonGoesOnToTheHome() {
        signIn(server, "sam@example.com", "SITTER")
        val controller = Robolectric.buildActivity(OnDemandBUCActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.on_demand_buc_item_cta).performClick()
        // Cleared so the home Intent checked below must come from the rebuilt screen.
        shadowOf(controller.get()).clearNextStartedActivities()
        // recreate destroys the activity and builds a new one, as turning the phone does; the new
        // one goes home without showing the pop-up.
        controller.recreate()
        val home = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, home.component!!.className)
        assertEquals(OnboardingStep.AUTHENTICATED, home.getSerializableExtra("state"))
    }
}
