/*
 * Exercises the onboarding screens one at a time, each built from an intent rather than navigated
 * to: the welcome, the on-the-job guide, the time-tracking guide and the guide's pre-hire variant.
 * Where a screen starts the next for a result, the test checks the recorded request code and
 * extras, then builds the next screen from that intent. Skips and quizlet ids are compared with
 * what JobRoutes kept, keyed by the signed-in seeker's id.
 */
package com.drarivia.matching

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.hiring.view.PreHireHiredYetActivity
import com.drarivia.matching.ui.quizlet.view.OnBoardingOnTheJobGuideActivity
import com.drarivia.matching.ui.quizlet.view.OnBoardingTimeTrackingGuideActivity
import com.drarivia.matching.ui.quizlet.view.OnBoardingWelcomeActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The post-match welcome (the hired caregiver from the server, the seeker's next steps), the on-the-job guide after and before a hire, and the time-tracking guide after it. */
@RunWith(HostRunner::class)
class OnBoardingWelcomeTest {
    /**
     * Every welcome gets source POST_MATCH before the caller's extras are applied. The function
     * returns only once onBoardData is set, so later field reads see the loaded content.
     */
    private fun open(extras: Intent.() -> Unit): OnBoardingWelcomeActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OnBoardingWelcomeActivity::class.java)
            .putExtra("source", "POST_MATCH").apply(extras)
        val welcome = Robolectric.buildActivity(OnBoardingWelcomeActivity::class.java, intent).setup().get()
        idleUntil { welcome.onBoardData != null }
        return welcome
    }

    private fun OnBoardingWelcomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun theWelcomeNamesTheHiredCaregiverAndSwapsItsStepsOnceTheScheduleIsDone() {
        val server = startBackend()
        try {
            signIn(server, "fay@example.com", "SEEKER")
            val caregiver = server.state().addMember("cal@example.com", "secret12",
                JsonObject().apply { addProperty("firstName", "Cal") })

            // No name extra is passed, only otherMemberId, so the "Cal" in the header has to come
            // from the server's profile for that id.
            val welcome = open { putExtra("otherMemberId", caregiver.id.toLong()) }
            assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.scroll_child_view).visibility)
            assertEquals("You hired Cal!", welcome.text(R.id.header))
            assertEquals("Share what you expect in a short job guide.", welcome.text(R.id.content_1))
            assertEquals("Set up Cal's schedule and pay.", welcome.text(R.id.content_2))
            assertEquals("Get started", welcome.text(R.id.cta))

            // This second welcome passes no otherMemberId, yet it still expects Cal's name;
            // SCHEDULE_COMPLETE only swaps the order of the two content lines.
            val done = open { putExtra("action", "SCHEDULE_COMPLETE") }
            assertEquals("Set up Cal's schedule and pay.", done.text(R.id.content_1))
            assertEquals("Share what you expect in a short job guide.", done.text(R.id.content_2))
        } finally {
            server.stop()
        }
    }

    @Test fun itsCallToActionOpensTheOnTheJobGuideWhoseSkipTheServerKeeps() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "gus@example.com", "SEEKER")
            val caregiver = server.state().addMember("dee@example.com", "secret12",
                JsonObject().apply { addProperty("firstName", "Dee") })
            val welcome = open { putExtra("otherMemberId", caregiver.id.toLong()).putExtra("jobId", 7L) }
            welcome.findViewById<View>(R.id.cta).performClick()
            // The CTA starts the guide for a result with code 5000, passing on the caregiver's
            // first name and the jobId extra.
            val opened = shadowOf(welcome).nextStartedActivityForResult
            assertEquals(5000, opened.requestCode)
            assertEquals(OnBoardingOnTheJobGuideActivity::class.java.name, opened.intent.component!!.className)
            assertEquals("Dee", opened.intent.getStringExtra("otherMemberName"))
            assertEquals(7L, opened.intent.getLongExtra("jobId", 0))

            val guide = Robolectric.buildActivity(OnBoardingOnTheJobGuideActivity::class.java, opened.intent).setup().get()
            assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.scroll_view).visibility)
            assertEquals("On the job", guide.title.toString())
            // Skip is a menu item, clicked through the shadow; the test waits for the guide to
            // finish before reading the server's guide status.
            shadowOf(guide).clickMenuItem(R.id.action_guide_skip)
            idleUntil { guide.isFinishing }
            assertEquals("SKIPPED", JobRoutes.of(server.state()).guideStatus(seeker.id.toString(), "ON_THE_JOB"))
        } finally {
            server.stop()
        }
    }

    @Test fun afterTheMatchTheGuideGoesOnToTimeTrackingWhichOpensTheScheduleSetupOrIsSkipped() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "hal@example.com", "SEEKER")
            val intent = Intent(ApplicationProvider.getApplicationContext(), OnBoardingOnTheJobGuideActivity::class.java)
                .putExtra("otherMemberId", 9L).putExtra("otherMemberName", "Dee").putExtra("jobId", 7L).putExtra("source", "POST_MATCH")
            val guide = Robolectric.buildActivity(OnBoardingOnTheJobGuideActivity::class.java, intent).setup().get()
            guide.findViewById<View>(R.id.cta).performClick()
            val next = shadowOf(guide).nextStartedActivityForResult
            // Each step has its own request code: 1000 here, 2000 for schedule setup and 5000 from
            // the welcome.
            assertEquals(1000, next.requestCode)
            assertEquals(OnBoardingTimeTrackingGuideActivity::class.java.name, next.intent.component!!.className)

            val timeTracking = Robolectric.buildActivity(OnBoardingTimeTrackingGuideActivity::class.java, next.intent).setup().get()
            assertEquals("Track time with Dee", timeTracking.findViewById<TextView>(R.id.header1).text.toString())
            timeTracking.findViewById<View>(R.id.cta).performClick()
            val setup = shadowOf(timeTracking).nextStartedActivityForResult
            assertEquals(2000, setup.requestCode)
            // The schedule setup is matched by its full class name as a string, not by a class
            // reference.
            assertEquals("com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity", setup.intent.component!!.className)
            assertEquals(7L, setup.intent.getLongExtra("jobId", 0))

            // The skip is recorded under TIME_TRACKING, kept apart from ON_THE_JOB, even though
            // the CTA has already started setup.
            shadowOf(timeTracking).clickMenuItem(R.id.action_guide_skip)
            idleUntil { timeTracking.isFinishing }
            assertEquals("SKIPPED", JobRoutes.of(server.state()).guideStatus(seeker.id.toString(), "TIME_TRACKING"))
        } finally {
            server.stop()
        }
    }

    @Test fun beforeAHireTheGuideLoadsThePreHireQuizletAndAsksWhetherTheMemberHasHiredYet() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "ivy@example.com", "SEEKER")
            // Only the source is passed, with no member, name or job, so the guide has to load the
            // quizlet itself.
            val intent = Intent(ApplicationProvider.getApplicationContext(), OnBoardingOnTheJobGuideActivity::class.java)
                .putExtra("source", "MHP_PREHIRE")
            val guide = Robolectric.buildActivity(OnBoardingOnTheJobGuideActivity::class.java, intent).setup().get()
            idleUntil { guide.findViewById<View>(R.id.scroll_view).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.pre_hire_content).visibility)
            // The expected id is the server's CHILDCARE pre-hire quizlet for this seeker. It must
            // match both the guide's field and the extra it hands on.
            val quizlet = JobRoutes.of(server.state()).preHireQuizlet(seeker.id.toString(), "CHILDCARE")
            assertEquals(quizlet, guide.memberQuizletId)

            guide.findViewById<View>(R.id.cta).performClick()
            val hiredYet = shadowOf(guide).nextStartedActivityForResult
            assertEquals(PreHireHiredYetActivity::class.java.name, hiredYet.intent.component!!.className)
            assertEquals(quizlet, hiredYet.intent.getLongExtra("MEMBER_QUIZLET_ID", 0))
        } finally {
            server.stop()
        }
    }
}
