/*
 * Walks the recurring-job enrollment under Robolectric. ProviderTypeOfJobActivity starts with a
 * zip code, a service id and a number of children, and its Next becomes enabled only after the
 * recurring option is touched. The intent it records is used to build
 * ProviderRecurringJobAvailabilityActivity, where the test picks Monday and a start date through
 * the DatePopover dialog and presses Next. The test then waits for the screen to finish and reads
 * back what AvailabilityRoutes stored for member 52. Each test gets a fresh backend, and
 * SessionState's member id is set to 52 so the saved record can be looked up under that id.
 */
package com.drarivia.scheduling.ui.providerAvailability

import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import java.time.LocalDate
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.scheduling.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.AvailabilityRoutes
import stubs.backend.BackendServer

/**
 * An enrolling caregiver picks recurring jobs, then the days of the week: Next without a day asks for one, and with
 * Monday picked the weekly availability is saved and the home opens.
 */
@RunWith(HostRunner::class)
class RecurringJobAvailabilityTest {
    /**
     * Created in setUp and stopped in tearDown, so every test talks to its own server.
     */
    private lateinit var server: BackendServer

    /**
     * The member id 52 set here is the key both tests later pass to availability("52").
     */
    @Before fun setUp() {
        server = startBackend()
        (SessionState.getInstance() as SessionState).memberId = 52
    }

    @After fun tearDown() = server.stop()

    /**
     * Delivers a down and an up touch at (1,1), ten milliseconds apart, so the view's own touch
     * handling runs rather than only its click listener. Idling the main looper then runs whatever
     * the touch posted.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun weeklyDaysAreSaved() {
        val start = Intent(ApplicationProvider.getApplicationContext(), ProviderTypeOfJobActivity::class.java)
            .putExtra(ProviderTypeOfJobActivity.EXTRA_ZIP_CODE, "02451").putExtra(ProviderTypeOfJobActivity.EXTRA_SERVICE_ID, "CHILDCARE")
            .putExtra(ProviderTypeOfJobActivity.EXTRA_NUMBER_OF_CHILDREN, 2)
        val typeOfJob = Robolectric.buildActivity(ProviderTypeOfJobActivity::class.java, start).setup().get()
        val next = typeOfJob.findViewById<Button>(R.id.next)
        // Next starts disabled and becomes enabled only once a job type is chosen.
        assertFalse(next.isEnabled)
        tap(typeOfJob.findViewById(R.id.recurring))
        assertTrue(next.isEnabled)
        next.performClick()
        // Robolectric records the started intent instead of launching it; the test builds the next
        // screen from that intent.
        val recurring = shadowOf(typeOfJob).nextStartedActivity
        assertEquals(ProviderRecurringJobAvailabilityActivity::class.java.name, recurring.component!!.className)
        // The zip code is forwarded to the next screen under that screen's own extra key.
        assertEquals("02451", recurring.getStringExtra(ProviderRecurringJobAvailabilityActivity.ZIP_CODE_EXTRA))

        val screen = Robolectric.buildActivity(ProviderRecurringJobAvailabilityActivity::class.java, recurring).setup().get()
        screen.findViewById<Button>(R.id.next).performClick()
        // Showing a DialogFragment commits a fragment transaction asynchronously, so the looper is
        // idled before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = screen.supportFragmentManager.findFragmentByTag("availability") as DialogFragment
        assertTrue(visibleTexts(ask.dialog!!.window!!.decorView).contains(screen.getString(R.string.select_a_day_header)))
        // Pressing Next with no day chosen stores nothing for the member.
        assertNull(AvailabilityRoutes.of(server.state()).availability("52"))

        screen.findViewById<View>(R.id.monday).performClick()
        // the start date field opens the date picker, which starts on tomorrow; Save keeps it as start and end
        screen.findViewById<View>(R.id.date).findViewById<View>(R.id.leftContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("DatePopover") as DialogFragment
        picker.dialog!!.window!!.decorView.findViewById<View>(R.id.save_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tomorrow = LocalDate.now().plusDays(1).toString()
        screen.findViewById<Button>(R.id.next).performClick()
        // The screen finishes after saving and starting the home, so idleUntil waits for both to
        // happen.
        idleUntil { screen.isFinishing }

        val saved = AvailabilityRoutes.of(server.state()).availability("52")!!
        // Only Monday was chosen, so the first entry of days must be Monday.
        val monday = saved.getAsJsonArray("days")[0].asJsonObject
        assertEquals("MONDAY", monday.get("dayOfWeek").asString)
        val slot = monday.getAsJsonArray("timeSlotList")[0].asJsonObject
        // No hours are set by the test, so the slot holds the screen's default of 08:00 to 17:00.
        assertEquals("08:00:00" to "17:00:00", slot.get("startTime").asString to slot.get("endTime").asString)
        // The RECURRING choice made on the first screen is carried through to the saved job
        // interests.
        assertEquals("RECURRING", saved.getAsJsonArray("jobInterests")[0].asJsonObject.get("interestType").asString)
        assertEquals("LOOKING", saved.get("jobSearchStatus").asString)
        // Saving the picker without tapping a day keeps its starting day, tomorrow, as both the
        // start and the end date.
        assertEquals(tomorrow to tomorrow, saved.get("startDate").asString to saved.get("endDate").asString)
        // openHome resolves the recorded home intent; the home must show the dashboard fragment.
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
    }

    @Test fun aStartDatePickedInTheCalendarIsSaved() {
        val start = Intent(ApplicationProvider.getApplicationContext(), ProviderTypeOfJobActivity::class.java)
            .putExtra(ProviderTypeOfJobActivity.EXTRA_ZIP_CODE, "02451").putExtra(ProviderTypeOfJobActivity.EXTRA_SERVICE_ID, "CHILDCARE")
            .putExtra(ProviderTypeOfJobActivity.EXTRA_NUMBER_OF_CHILDREN, 2)
        val typeOfJob = Robolectric.buildActivity(ProviderTypeOfJobActivity::class.java, start).setup().get()
        tap(typeOfJob.findViewById(R.id.recurring))
        typeOfJob.findViewById<Button>(R.id.next).performClick()
        val screen = Robolectric.buildActivity(ProviderRecurringJobAvailabilityActivity::class.java, shadowOf(typeOfJob).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.monday).performClick()
        screen.findViewById<View>(R.id.date).findViewById<View>(R.id.leftContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a day other than the one the picker starts on is tapped in its calendar, then Save
        val sheet = (screen.supportFragmentManager.findFragmentByTag("DatePopover") as DialogFragment).dialog!!.window!!.decorView
        val picked = LocalDate.now().plusDays(3)
        // Scrolling first lays out the month containing the picked day, so that day's cell exists
        // when it is looked up.
        sheet.findViewById<com.drarivia.patternlib.hoopla.calendar.CalendarView>(R.id.calView).scrollToDate(picked)
        shadowOf(Looper.getMainLooper()).idle()
        // Day cells are found by the id LocalDate.hashCode(). Today plus three differs from
        // tomorrow, the day the picker starts on, so the saved dates prove that the tap took
        // effect.
        sheet.findViewById<View>(picked.hashCode()).performClick()
        sheet.findViewById<View>(R.id.save_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<Button>(R.id.next).performClick()
        idleUntil { screen.isFinishing }

        val saved = AvailabilityRoutes.of(server.state()).availability("52")!!
        assertEquals(picked.toString() to picked.toString(), saved.get("startDate").asString to saved.get("endDate").asString)
    }
}
