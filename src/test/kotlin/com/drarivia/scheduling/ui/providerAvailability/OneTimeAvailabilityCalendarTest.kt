/*
 * Runs the one-time availability calendar against a local stub backend started for each test, with
 * member 52 written into the app preferences and the CalendarManager singleton cleared. The first
 * test follows the setup path: dismiss the introduction, add hours through the add screen, and
 * save them to the backend, whose recorded state is then read back. The second test taps straight
 * on a day column, relying on DayView to turn a vertical position into a time, and on the calendar
 * to move a finished block into CalendarManager when the next tap starts another. Draining the
 * main looper between steps lets posted work and fragment transactions run.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import app.core.scheduling.Ids
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.scheduling.R
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.AvailabilityRoutes
import stubs.backend.BackendServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A caregiver setting up one-time jobs opens the availability calendar: the introduction shows once, Add opens the
 * availability editor on tomorrow, the hours kept there show on tomorrow's column, and Save stores them with the
 * backend and closes the calendar.
 */
@RunWith(HostRunner::class)
class OneTimeAvailabilityCalendarTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
        // Removing the per-member flag makes the introduction show again; its key carries the
        // member id set on the same line.
        AppComponent.getPreferences().edit().putInt("session.memberId", 52).remove("oneTimeJobSetUp_52").apply()
        CalendarManager.instance = null
    }

    @After fun tearDown() {
        server.stop()
        AppComponent.getPreferences().edit().remove("session.memberId").apply()
    }

    @Test fun addedAvailabilityIsSaved() {
        val start = Intent(ApplicationProvider.getApplicationContext(), ProviderOneTimeAvailabilityCalendarActivity::class.java)
            .putExtra("SCREEN_MODE", "SETUP")
        val controller = Robolectric.buildActivity(ProviderOneTimeAvailabilityCalendarActivity::class.java, start).setup()
        val screen = controller.get()
        // The calendar fragment and its introduction dialog come in through posted transactions,
        // so the main looper is drained before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = screen.supportFragmentManager.fragments.single() as OneTimeAvailabilityCalendarFragment
        val intro = calendar.childFragmentManager.findFragmentByTag("SetupOneTimeIntroFragment") as DialogFragment
        intro.requireView().findViewById<View>(R.id.setup_one_time_intro_ok).performClick()
        assertTrue(AppComponent.getPreferences().getBoolean("oneTimeJobSetUp_52", false))
        val save = screen.findViewById<View>(R.id.save_btn)
        assertEquals(View.VISIBLE, save.visibility)
        assertFalse(save.isEnabled)
        // 35 days is five whole weeks of seven; dates use the yyyy/MM/dd form that also keys
        // CalendarManager's events.
        assertEquals(35, calendar.days.size)
        assertTrue(calendar.days.single { it.isToday }.date == LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))

        screen.findViewById<View>(R.id.add_event).performClick()
        val editor = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddAvailabilityActivity::class.java.name, editor.intent.component!!.className)
        assertEquals(ProviderOneTimeAvailabilityCalendarActivity.REQUEST_CODE, editor.requestCode)
        val add = Robolectric.buildActivity(AddAvailabilityActivity::class.java, editor.intent).setup().get()
        // Saved with the add screen's default range, which the checks below read as 9:0 to 17:0 on
        // tomorrow.
        add.findViewById<TextView>(Ids.delete_cta).performClick()

        // The calendar shows the editor's hours only after the screen goes through pause and
        // resume, as on a real return from the add screen.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        val added = calendar.days.single { it.date == tomorrow }.events.single()
        assertEquals("9:0" to "17:0", added.startTime to added.endTime)
        assertTrue(save.isEnabled)

        save.performClick()
        // The save finishes the screen only after the backend call, so the test polls until it is
        // finishing.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val stored = AvailabilityRoutes.of(server.state()).availability("52")!!.getAsJsonArray("events").single().asJsonObject
        assertEquals(tomorrow, stored.get("date").asString)
        assertEquals("9:0" to "17:0", stored.get("startTime").asString to stored.get("endTime").asString)
    }

    /** A tap on a later day's column makes a three-hour block there; the next tap elsewhere keeps it in the app's availability. */
    @Test fun tappedBlockIsKept() {
        // With the flag already set, no introduction appears and taps reach the week view
        // directly.
        AppComponent.getPreferences().edit().putBoolean("oneTimeJobSetUp_52", true).apply()
        val screen = Robolectric.buildActivity(ProviderOneTimeAvailabilityCalendarActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ProviderOneTimeAvailabilityCalendarActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = screen.supportFragmentManager.fragments.single() as OneTimeAvailabilityCalendarFragment
        val week = screen.findViewById<RecyclerView>(R.id.week_view)
        // Takes the first laid-out column that is not today.
        val column = (0 until week.childCount).map { week.getChildAt(it).findViewById<DayView>(R.id.dayview)!! }
            .first { !it.selectedDay.isToday }
        tapAt(column, DayView.timeToY(column, "10:00").toFloat())
        val day = calendar.days.single { it.date == column.representingDate }
        // A single tap yields a three-hour block starting at the tapped time, 10:00 to 13:00,
        // still in padded form while it is only on screen.
        assertEquals("10:00" to "13:00", day.events.single().startTime to day.events.single().endTime)

        tapAt(column, DayView.timeToY(column, "18:00").toFloat())
        idleUntil { CalendarManager.getInstance().eventsByDate[day.date] != null }
        // Once kept, the block is stored with unpadded minutes, 10:0 to 13:0.
        val kept = CalendarManager.getInstance().eventsByDate[day.date]!!.values.single()
        assertEquals("10:0" to "13:0", kept.startTime to kept.endTime)
        // once the calendar takes the kept availability again, the new block at 18:00 stays on the day while it is edited
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("10:0" to "13:0", "18:00" to "21:00"), day.events.map { it.startTime to it.endTime })
    }

    /**
     * Sends a down and an up 10 ms apart at x 10 and the given y, then drains the looper so the
     * tap's posted handling has run before the caller checks.
     */
    private fun tapAt(view: View, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
