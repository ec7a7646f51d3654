package com.drarivia.enrollment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.embedded.ui.OnboardingStep
import app.member.EnrollmentManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account-created welcome: a new caregiver sees the caregiver's message at the sign-up's last step, and goes on into the app. */
@RunWith(HostRunner::class)
class MemberWelcomeTest {
    private val server = startBackend()
    private val typeBefore = EnrollmentManager.getInstance().enrollmentType

    @After fun tearDown() {
        server.stop()
        EnrollmentManager.getInstance().enrollmentType = typeBefore
    }

    @Test fun aNewCaregiverIsWelcomedAndGoesOnIntoTheApp() {
        signIn(server, "kim@example.com", "SITTER")
        EnrollmentManager.getInstance().startProviderEnrollment()
        val welcome = Robolectric.buildActivity(MemberWelcomeActivity::class.java).setup().get()
        assertEquals(welcome.getString(R.string.welcome_provider_jobs_msg), welcome.findViewById<TextView>(R.id.user_msg).text.toString())
        val indicator = welcome.findViewById<ProgressBar>(R.id.welcome_flow_position_indicator)
        assertEquals(indicator.max, indicator.progress)

        welcome.findViewById<View>(R.id.let_us_go).performClick()
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        assertEquals(OnboardingStep.AUTHENTICATED, next.getSerializableExtra("state"))
        assertTrue(welcome.isFinishing)
    }
}
