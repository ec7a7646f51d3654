package com.drarivia.enrollment

import android.view.View
import android.widget.EditText
import app.base.BaseActivity
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** The classic seeker's other-duties step: Submit posts the child-care job with the duties ticked and opens what's next. */
@RunWith(HostRunner::class)
class OtherDutiesTest {
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    @Test fun submitPostsTheChildCareJobWithItsDutiesAndOpensWhatsNext() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val screen = Robolectric.buildActivity(OtherDutiesActivity::class.java).setup().get()
        BaseActivity.component!!.enrollmentDataModel.apply {
            setZip("02451")
            ageGroup2Count = 2
        }
        screen.findViewById<CareCheckBox>(R.id.check1).state = true
        screen.findViewById<CareCheckBox>(R.id.check3).state = true
        screen.findViewById<EditText>(R.id.extrainfo).setText("Two boys, after school")
        screen.findViewById<View>(R.id.submit).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WhatsNextActivity::class.java.name, next.component!!.className)
        val jobs = JobRoutes.of(server.state())
        idleUntil { jobs.postedBy(member.id).isNotEmpty() }
        jobs.postedBy(member.id).single().apply {
            assertEquals("CHILDCARE", get("serviceType").asString)
            assertEquals("02451", get("jobZip").asString)
            assertEquals("Two boys, after school", get("jobDescription").asString)
            assertEquals("true", get("attr-job_dropPickupChildren").asString)
            assertEquals("false", get("attr-job_lightHousekeeping").asString)
            assertEquals("true", get("attr-job_mealPreparation").asString)
            assertEquals("2", get("ccAgeGroups-CHLDAGEGP002").asString)
        }
        idleUntil { CareBaseApplication.getPreferences().getBoolean("EnrollmentManager.isJobPosted", false) }
        val whatsNext = Robolectric.buildActivity(WhatsNextActivity::class.java, next).setup().get()
        assertTrue(visibleTexts(whatsNext.window.decorView).contains("What's next"))
    }
}
