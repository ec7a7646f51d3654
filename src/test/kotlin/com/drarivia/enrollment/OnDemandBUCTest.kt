package com.drarivia.enrollment

import android.app.Activity
import app.embedded.ui.OnboardingStep
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The on-demand babysitting offer after enrollment: its button opens the landing page of the web host; once back
 * from it, the new member goes on to the home.
 */
@RunWith(HostRunner::class)
class OnDemandBUCTest {
    @Test fun landingPageThenHome() {
        (SessionState.getInstance() as SessionState).authToken = "member-token"
        val activity = Robolectric.buildActivity(OnDemandBUCActivity::class.java).setup().get()
        val popUp = ShadowDialog.getLatestDialog()
        popUp.findViewById<android.view.View>(R.id.on_demand_buc_item_cta).performClick()
        val landing = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ComposableWebViewActivity::class.java.name, landing.intent.component!!.className)
        assertTrue(landing.intent.getStringExtra("url")!!.endsWith("/babysitter/sitter/ondemand/landingpage"))

        shadowOf(activity).receiveResult(landing.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, home.component!!.className)
        assertEquals(OnboardingStep.AUTHENTICATED, home.getSerializableExtra("state"))
        (SessionState.getInstance() as SessionState).authToken = null
    }
}
