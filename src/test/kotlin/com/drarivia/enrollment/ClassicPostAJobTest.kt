package com.drarivia.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import app.base.BaseActivity
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.WheelView
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/**
 * The classic seeker's job-posting steps: the post-a-job step's hours are picked on the time step (the end left at its
 * preset), whose Done brings the step back showing them; Next opens the other duties, whose Submit posts the job with the day and the weekly schedule chosen.
 * After a job post, "double your chances" opens the step again for another job, or skips to the home.
 */
@RunWith(HostRunner::class)
class ClassicPostAJobTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun theHoursPickedComeBackAndTheScheduleIsPosted() {
        val member = signIn(server, "ada@example.com", "SEEKER")
        val controller = Robolectric.buildActivity(PostAJobActivity::class.java).setup()
        val postAJob = controller.get()
        postAJob.findViewById<DatePicker>(R.id.paj_date).updateDate(2027, 0, 15)
        postAJob.findViewById<View>(R.id.paj_time).performClick()
        val time = shadowOf(postAJob).nextStartedActivity
        assertEquals(SelectTimeActivity::class.java.name, time.component!!.className)

        val timeScreen = Robolectric.buildActivity(SelectTimeActivity::class.java, time).setup().get()
        timeScreen.findViewById<WheelView>(R.id.wheel_view_1).apply { setSeletion(18); WheelView.notifySelection(this) }
        timeScreen.findViewById<View>(R.id.done).performClick()
        val back = shadowOf(timeScreen).nextStartedActivity
        assertEquals(PostAJobActivity::class.java.name, back.component!!.className)
        controller.newIntent(back)
        assertEquals("09:00 AM - 05:00 PM", postAJob.findViewById<TextView>(R.id.paj_time).text.toString())

        BaseActivity.component!!.enrollmentDataModel.setZip("02451")
        postAJob.findViewById<View>(R.id.paj_tab_recurring).performClick()
        assertEquals(View.GONE, postAJob.findViewById<View>(R.id.paj_one_time).visibility)
        postAJob.findViewById<CheckBox>(R.id.paj_day2).isChecked = true
        postAJob.findViewById<CheckBox>(R.id.paj_slot3).isChecked = true
        postAJob.findViewById<View>(R.id.next).performClick()
        val duties = shadowOf(postAJob).nextStartedActivity
        assertEquals(OtherDutiesActivity::class.java.name, duties.component!!.className)

        val dutiesScreen = Robolectric.buildActivity(OtherDutiesActivity::class.java, duties).setup().get()
        dutiesScreen.findViewById<View>(R.id.submit).performClick()
        val jobs = JobRoutes.of(server.state())
        idleUntil { jobs.postedBy(member.id).isNotEmpty() }
        jobs.postedBy(member.id).single().apply {
            assertEquals("", get("jobType").asString)
            assertTrue(get("jobStartDate").asString.startsWith("2027-01-15T"))
            val off = "[false,false,false,false,false,false,false]"
            assertEquals("[$off,[false,false,false,false,true,true,false],$off,$off,$off,$off,$off]", get("jobTime").asString)
        }
    }

    @Test fun anEndTimeBeforeTheStartShowsTheTimeStepsMessage() {
        val timeScreen = Robolectric.buildActivity(SelectTimeActivity::class.java).setup().get()
        timeScreen.findViewById<WheelView>(R.id.wheel_view_1).apply { setSeletion(30); WheelView.notifySelection(this) }
        timeScreen.findViewById<WheelView>(R.id.wheel_view_2).apply { setSeletion(18); WheelView.notifySelection(this) }
        timeScreen.findViewById<View>(R.id.done).performClick()
        idleUntil { timeScreen.supportFragmentManager.findFragmentByTag("caredialog")?.view != null }
        val alert = timeScreen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertTrue(visibleTexts(alert.view!!).contains("Enter valid Start and End time"))
        assertNull(shadowOf(timeScreen).nextStartedActivity)
    }

    @Test fun doubleYourChancesPostsAnotherJobOrGoesHome() {
        val screen = Robolectric.buildActivity(DoubleYourChancesActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.double_down).performClick()
        assertEquals(PostAJobActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.skip).performClick()
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
    }
}
