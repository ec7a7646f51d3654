/*
 * Walks the classic seeker's job-posting flow screen by screen against a local backend, building
 * each next activity from the Intent the previous one started. With the geocoder shadow named in
 * @Config installed, the where step's use-location button yields the ZIP passed in, and the posted
 * job carries that ZIP. The post-a-job controller is kept so the time step's returning Intent can
 * be delivered to the same instance through newIntent. Posted jobs are read back from the
 * backend's job routes, and tearDown stops the server and clears the shared session.
 */
package com.drarivia.enrollment

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import app.resources.CareBaseApplication
import com.drarivia.patternlib.CareCheckBox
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
import org.robolectric.annotation.Config
import stubs.backend.JobRoutes

/**
 * The classic seeker's job-posting steps: the ZIP code typed on the where step is the job's; "double your chances"
 * opens the post-a-job step, whose hours are picked on the time step (the end left at its preset), whose Done brings the
 * step back showing them; Next opens the other duties, whose Submit posts the job with the duties ticked, the day and
 * the weekly schedule chosen, and opens what's next. Skip on "double your chances" goes home.
 */
@RunWith(HostRunner::class)
@Config(shadows = [SeekerLocationAccountTest.DeviceGeocoder::class])
class ClassicPostAJobTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /** The where step, opened as the location question's skip opens it, takes the ZIP code of where the device is. */
    private fun zipOfTheDeviceOnTheWhereStep(zip: String) {
        // Opens the where step through the location test's helper, using this server and ZIP.
        val where = SeekerLocationAccountTest.locationScreen(server, zip)
        where.findViewById<View>(R.id.uselocation).performClick()
        // Next becomes enabled once the device location has been turned into the ZIP.
        idleUntil { where.findViewById<View>(R.id.next).isEnabled }
    }

    @Test fun theHoursPickedComeBackAndTheScheduleAndDutiesArePosted() {
        // Signed in as a seeker; member.id is used below to find the posted job.
        val member = signIn(server, "ada@example.com", "SEEKER")
        zipOfTheDeviceOnTheWhereStep("02451")
        val chances = Robolectric.buildActivity(DoubleYourChancesActivity::class.java).setup().get()
        chances.findViewById<View>(R.id.double_down).performClick()
        val toPostAJob = shadowOf(chances).nextStartedActivity
        assertEquals(PostAJobActivity::class.java.name, toPostAJob.component!!.className)
        // The controller is kept so the time step's returning Intent can be handed to this same
        // instance.
        val controller = Robolectric.buildActivity(PostAJobActivity::class.java, toPostAJob).setup()
        val postAJob = controller.get()
        // DatePicker months count from 0, so 0 is January; the posted jobStartDate is checked to
        // begin with this day.
        postAJob.findViewById<DatePicker>(R.id.paj_date).updateDate(2027, 0, 15)
        postAJob.findViewById<View>(R.id.paj_time).performClick()
        val time = shadowOf(postAJob).nextStartedActivity
        assertEquals(SelectTimeActivity::class.java.name, time.component!!.className)

        val timeScreen = Robolectric.buildActivity(SelectTimeActivity::class.java, time).setup().get()
        // setSeletion moves the start wheel and notifySelection reports it to the screen. Index 18
        // yields the 09:00 AM start asserted below, while the end wheel keeps its preset.
        timeScreen.findViewById<WheelView>(R.id.wheel_view_1).apply { setSeletion(18); WheelView.notifySelection(this) }
        timeScreen.findViewById<View>(R.id.done).performClick()
        val back = shadowOf(timeScreen).nextStartedActivity
        assertEquals(PostAJobActivity::class.java.name, back.component!!.className)
        // Delivers Done's Intent to the existing screen, whose time field then shows the chosen
        // range.
        controller.newIntent(back)
        assertEquals("09:00 AM - 05:00 PM", postAJob.findViewById<TextView>(R.id.paj_time).text.toString())

        postAJob.findViewById<View>(R.id.paj_tab_recurring).performClick()
        assertEquals(View.GONE, postAJob.findViewById<View>(R.id.paj_one_time).visibility)
        // One day box and one slot box are ticked. In the posted jobTime, seven rows of seven
        // flags, they show as the second row with two flags set, and every other row is all false.
        postAJob.findViewById<CheckBox>(R.id.paj_day2).isChecked = true
        postAJob.findViewById<CheckBox>(R.id.paj_slot3).isChecked = true
        postAJob.findViewById<View>(R.id.next).performClick()
        val duties = shadowOf(postAJob).nextStartedActivity
        assertEquals(OtherDutiesActivity::class.java.name, duties.component!!.className)

        val dutiesScreen = Robolectric.buildActivity(OtherDutiesActivity::class.java, duties).setup().get()
        // check1 and check3 are ticked and check2 is left off. The posted duties then read true,
        // false, true for drop-off, light housekeeping and meal preparation.
        dutiesScreen.findViewById<CareCheckBox>(R.id.check1).state = true
        dutiesScreen.findViewById<CareCheckBox>(R.id.check3).state = true
        dutiesScreen.findViewById<EditText>(R.id.extrainfo).setText("Two boys, after school")
        dutiesScreen.findViewById<View>(R.id.submit).performClick()
        // The post is asynchronous, so the test waits for the next screen before popping it.
        idleUntil { shadowOf(dutiesScreen).peekNextStartedActivity() != null }
        val next = shadowOf(dutiesScreen).nextStartedActivity
        assertEquals(WhatsNextActivity::class.java.name, next.component!!.className)
        val jobs = JobRoutes.of(server.state())
        // The job can land after the screen has moved on, so its arrival is waited for too.
        idleUntil { jobs.postedBy(member.id).isNotEmpty() }
        // single() also fails if more than one job was posted for this member.
        jobs.postedBy(member.id).single().apply {
            assertEquals("CHILDCARE", get("serviceType").asString)
            assertEquals("02451", get("jobZip").asString)
            assertEquals("Two boys, after school", get("jobDescription").asString)
            assertEquals("true", get("attr-job_dropPickupChildren").asString)
            assertEquals("false", get("attr-job_lightHousekeeping").asString)
            assertEquals("true", get("attr-job_mealPreparation").asString)
            assertTrue(get("jobStartDate").asString.startsWith("2027-01-15T"))
            // A day row with no slots ticked.
            val off = "[false,false,false,false,false,false,false]"
            assertEquals("[$off,[false,false,false,false,true,true,false],$off,$off,$off,$off,$off]", get("jobTime").asString)
        }
        // The stored isJobPosted flag can be set after the screen change, so it is waited for.
        idleUntil { CareBaseApplication.getPreferences().getBoolean("EnrollmentManager.isJobPosted", false) }
        val whatsNext = Robolectric.buildActivity(WhatsNextActivity::class.java, next).setup().get()
        assertTrue(visibleTexts(whatsNext.window.decorView).contains("What's next"))
    }

    /** A post the server refuses (no session) leaves the member on the other duties, shown the server's message. */
    @Test fun aRefusedPostShowsTheServersMessageAndStays() {
        // Opened with no sign-in, so the server has no session to post under.
        val dutiesScreen = Robolectric.buildActivity(OtherDutiesActivity::class.java).setup().get()
        dutiesScreen.findViewById<View>(R.id.submit).performClick()
        idleUntil { dutiesScreen.findViewById<View>(R.id.result).visibility == View.VISIBLE }
        assertEquals("Sign in to post a job.", dutiesScreen.findViewById<TextView>(R.id.result).text.toString())
        assertNull(shadowOf(dutiesScreen).nextStartedActivity)
    }

    @Test fun anEndTimeBeforeTheStartShowsTheTimeStepsMessage() {
        val timeScreen = Robolectric.buildActivity(SelectTimeActivity::class.java).setup().get()
        // A later index on the start wheel than on the end wheel gives an end time before the
        // start.
        timeScreen.findViewById<WheelView>(R.id.wheel_view_1).apply { setSeletion(30); WheelView.notifySelection(this) }
        timeScreen.findViewById<WheelView>(R.id.wheel_view_2).apply { setSeletion(18); WheelView.notifySelection(this) }
        timeScreen.findViewById<View>(R.id.done).performClick()
        // The alert is a dialog fragment tagged caredialog. Its view exists only after the
        // fragment transaction runs, which this waits for.
        idleUntil { timeScreen.supportFragmentManager.findFragmentByTag("caredialog")?.view != null }
        val alert = timeScreen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertTrue(visibleTexts(alert.view!!).contains("Enter valid Start and End time"))
        // Done with an invalid range starts nothing.
        assertNull(shadowOf(timeScreen).nextStartedActivity)
    }

    @Test fun doubleYourChancesSkipGoesHome() {
        val screen = Robolectric.buildActivity(DoubleYourChancesActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.skip).performClick()
        // The activity Skip started opens on the dashboard.
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
    }
}
