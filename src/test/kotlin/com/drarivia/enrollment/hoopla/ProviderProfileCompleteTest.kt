package com.drarivia.enrollment.hoopla

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.widget.Button
import android.widget.TextView
import app.member.EnrollmentManager
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import g.a.a.w.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The provider sign-up's last screen names the kind of care the caregiver signed up for; Continue opens the home
 * shell, ends the sign-up and logs the sign-up's session out at the server.
 */
@RunWith(HostRunner::class)
class ProviderProfileCompleteTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
        EnrollmentManager.singleton().reset()
    }

    @Test fun continueOpensTheHomeAndEndsTheSignUp() {
        signIn(server, "complete@example.com", "PROVIDER")
        val token = (SessionState.getInstance() as SessionState).authToken
        EnrollmentManager.singleton().enrollment.serviceId = ServiceType.PET_CARE
        Session.singleton().enrolling = true
        val screen = Robolectric.buildActivity(ProviderProfileCompleteActivity::class.java).setup().get()
        assertEquals("Your Pet care profile is complete and you’re on your way to finding a job!",
            screen.findViewById<TextView>(R.id.subtitle).text.toString())

        screen.findViewById<Button>(R.id.buttonContinue).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertTrue(openHome(next).shownFragment is DashboardFragment)
        assertTrue(screen.isFinishing)
        assertEquals(ServiceType.UNKNOWN, EnrollmentManager.singleton().enrollment.serviceId)
        assertFalse(Session.singleton().enrolling)
        idleUntil { server.state().session(token) == null }
        assertEquals(0, (SessionState.getInstance() as SessionState).memberId)
    }
}
