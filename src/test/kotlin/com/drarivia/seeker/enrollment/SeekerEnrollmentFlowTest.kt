package com.drarivia.seeker.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.MemberType
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.enrollment.hoopla.SeekerHowSoonActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.models.SearchParameters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The new seeker enrollment: its host opens on the choice of care; the kind picked goes on to the how-soon step, and
 * once the steps are done (request 2001) the member's session is fetched again from the server, the photo step opens,
 * and after it the home.
 */
@RunWith(HostRunner::class)
class SeekerEnrollmentFlowTest {
    private val server = startBackend()
    private val session = SessionState.getInstance() as SessionState
    private val typeBefore = EnrollmentManager.getInstance().enrollmentType

    @After fun tearDown() {
        server.stop()
        session.memberType = ""
        session.authToken = null
        com.drarivia.sdk.caremodules.UserSession.getInstance().setEnrollmentFlow(false)
        EnrollmentManager.getInstance().enrollmentType = typeBefore
    }

    @Test fun aSeekerPicksTheCareAndGoesFromTheStepsToThePhotoAndTheHome() {
        val member = signIn(server, "pat@example.com", "SEEKER")
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
        assertTrue(session.isEnrolling())
        val nodes = composeNodes(host.window.decorView)
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.contains(host.getString(R.string.enrollment_chooseYourServiceType)))

        tap(host, R.string.vertical_senior_care)
        val howSoon = shadowOf(host).nextStartedActivityForResult
        assertEquals(SeekerHowSoonActivity::class.java.name, howSoon.intent.component!!.className)
        assertEquals(2001, howSoon.requestCode)
        assertEquals(ServiceType.SENIOR_CARE, BaseActivity.component!!.enrollmentDataModel.vertical)
        assertEquals("SENIRCARE", SearchParameters.searchParametersForEnrollment?.mServiceId)

        // the steps are done: the session comes again from the server's account, then the photo step opens
        member.subscriptionType = "BASIC"
        shadowOf(host).receiveResult(howSoon.intent, Activity.RESULT_OK, Intent())
        idleUntil { !session.isEnrolling() }
        assertFalse(session.isEnrolling())
        assertEquals("BASIC", session.subscriptionType)
        val photo = shadowOf(host).nextStartedActivityForResult
        assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)
        assertEquals(3001, photo.requestCode)

        shadowOf(host).receiveResult(photo.intent, Activity.RESULT_CANCELED, null)
        assertTrue(openHome(shadowOf(host).nextStartedActivity).shownFragment is DashboardFragment)
    }

    @Test fun aCancelledStepStaysOnTheChoiceOfCare() {
        signIn(server, "lee@example.com", "SEEKER")
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        tap(host, R.string.vertical_tutoring)
        val howSoon = shadowOf(host).nextStartedActivityForResult
        assertEquals(ServiceType.TUTORING, BaseActivity.component!!.enrollmentDataModel.vertical)

        shadowOf(host).receiveResult(howSoon.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
        assertFalse(host.isFinishing)
        assertTrue(session.isEnrolling())
    }

    /** Taps the kind of care whose label is the string. */
    private fun tap(host: Activity, label: Int) {
        composeNodes(host.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == host.getString(label) } && SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
