/*
 * Runs the new seeker enrollment through Robolectric against a local backend, taking the user's
 * part. Each test builds the host and taps a kind of care through its Compose semantics. It then
 * builds each next screen by hand from the intent the previous one started, because Robolectric
 * only records started activities and does not launch them. Results go back with receiveResult in
 * the platform's order: the pages' result to the how-soon step, then the how-soon result to the
 * host. The shared singletons the flow changes (session state, the SDK's user session, the
 * enrollment manager) are reset after each test so that no test starts in another one's state.
 */
package com.drarivia.seeker.enrollment

import android.app.Activity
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
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.drarivia.enrollment.enrollmentPages
import com.drarivia.enrollment.hoopla.SeekerHowSoonActivity
import com.drarivia.enrollment.walkPages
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
import stubs.backend.EnrollmentRoutes

/**
 * The new seeker enrollment: its host opens on the choice of care; the kind picked goes on to the how-soon step and the
 * enrollment's pages (the server's, for that care), and once the steps are done (request 2001) the member's session is
 * fetched again from the server and the photo step opens; a step left without an answer stays on the choice of care.
 */
@RunWith(HostRunner::class)
class SeekerEnrollmentFlowTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * backend, and tearDown stops it.
     */
    private val server = startBackend()
    /**
     * The cast gives access to the writable memberType and authToken, which tearDown clears. The
     * object is process-wide and outlives the test instance.
     */
    private val session = SessionState.getInstance() as SessionState
    /**
     * Read when the instance is built, before the test body runs. Building the host changes the
     * enrollment type (checked below), so tearDown puts this value back.
     */
    private val typeBefore = EnrollmentManager.getInstance().enrollmentType

    /**
     * Each reset undoes something sign-in or the flow set on a singleton. Without them, the next
     * test in the same JVM would start signed in or part-way through enrollment.
     */
    @After fun tearDown() {
        server.stop()
        session.memberType = ""
        session.authToken = null
        // Turns the enrollment-flow mark on the SDK's user session back off so the next test does
        // not start with it set.
        com.drarivia.sdk.caremodules.UserSession.getInstance().setEnrollmentFlow(false)
        EnrollmentManager.getInstance().enrollmentType = typeBefore
    }

    /**
     * Follows one seeker through choice of care, how soon, the server's pages and the return to
     * the host. It ends when the photo step is started.
     */
    @Test fun aSeekerPicksTheCareAndGoesFromTheStepsToThePhoto() {
        signIn(server, "pat@example.com", "SEEKER")
        EnrollmentRoutes.of(server.state()).seekerPages["SENIRCARE"] = enrollmentPages()
        // setup() takes the activity through create, start and resume, so the Compose content
        // exists before its semantics are read.
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        // Building the host alone sets the enrollment type to seeker and marks the session as
        // enrolling, before any tap.
        assertEquals(MemberType.SEEKER, EnrollmentManager.getInstance().enrollmentType)
        assertTrue(session.isEnrolling())
        val nodes = composeNodes(host.window.decorView)
        // Flattens each node's Text list into plain strings. A node can carry several texts, and
        // orEmpty turns a node without text into an empty list.
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.contains(host.getString(R.string.enrollment_chooseYourServiceType)))

        // Taps through the node's OnClick action, not through touch events.
        tap(host, R.string.vertical_senior_care)
        // Removes and returns the next start the host recorded, together with its request code.
        // The same start cannot be read a second time.
        val toHowSoon = shadowOf(host).nextStartedActivityForResult
        assertEquals(SeekerHowSoonActivity::class.java.name, toHowSoon.intent.component!!.className)
        assertEquals(2001, toHowSoon.requestCode)
        // The pick is read back from the shared component's enrollment data model. The service id
        // is read back from the enrollment search parameters.
        assertEquals(ServiceType.SENIOR_CARE, BaseActivity.component!!.enrollmentDataModel.vertical)
        assertEquals("SENIRCARE", SearchParameters.searchParametersForEnrollment?.mServiceId)

        // The how-soon screen is built from the very intent the host started, so any extras the
        // host put on it reach the step.
        val howSoon = Robolectric.buildActivity(SeekerHowSoonActivity::class.java, toHowSoon.intent).setup().get()
        howSoon.findViewById<android.view.View>(R.id.within_a_week).performClick()
        val toPages = shadowOf(howSoon).nextStartedActivityForResult
        val pages = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, toPages.intent).setup().get()
        // Fills every page with the given first name until the pages screen ends with a result.
        walkPages(pages, "Pat")
        // each screen's answer goes back to the one that opened it
        shadowOf(howSoon).receiveResult(toPages.intent, shadowOf(pages).resultCode, shadowOf(pages).resultIntent)
        // The host's handler for request 2001 starts the session refetch from the server.
        shadowOf(host).receiveResult(toHowSoon.intent, shadowOf(howSoon).resultCode, shadowOf(howSoon).resultIntent)
        // the session comes again from the server's account, whose sign-up isn't under way
        idleUntil { !session.isEnrolling() }
        // The photo step is started only after the refetched session arrives, which is why this
        // read comes after the wait.
        val photo = shadowOf(host).nextStartedActivityForResult
        assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)
        assertEquals(3001, photo.requestCode)
    }

    /**
     * Leaves the how-soon step through its back arrow and hands whatever result it left to the
     * host.
     */
    @Test fun aStepLeftWithoutAnAnswerStaysOnTheChoiceOfCare() {
        signIn(server, "lee@example.com", "SEEKER")
        val host = Robolectric.buildActivity(EnrollmentFlowActivity::class.java).setup().get()
        tap(host, R.string.vertical_tutoring)
        val toHowSoon = shadowOf(host).nextStartedActivityForResult
        assertEquals(ServiceType.TUTORING, BaseActivity.component!!.enrollmentDataModel.vertical)

        val howSoon = Robolectric.buildActivity(SeekerHowSoonActivity::class.java, toHowSoon.intent).setup().get()
        // The back arrow ends the step without an answer being picked.
        howSoon.findViewById<android.view.View>(R.id.back_arrow).performClick()
        assertTrue(howSoon.isFinishing)
        shadowOf(host).receiveResult(toHowSoon.intent, shadowOf(howSoon).resultCode, shadowOf(howSoon).resultIntent)
        // Popping the next start gives null, because the host started nothing after that result.
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
        assertFalse(host.isFinishing)
        // The seeker is still enrolling, so the session was not refetched.
        assertTrue(session.isEnrolling())
    }

    /** Taps the kind of care whose label is the string. */
    private fun tap(host: Activity, label: Int) {
        // Takes the first node whose texts include the label and that also has a click action.
        // first throws if no node matches. The action is invoked directly, and the !! fails if the
        // node's action is null.
        composeNodes(host.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == host.getString(label) } && SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
