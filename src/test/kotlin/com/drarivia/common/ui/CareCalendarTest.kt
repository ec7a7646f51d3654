/*
 * Drives three callers of the date and time pickers through Robolectric and checks what each
 * caller does with the picker's answer. Each test opens the caller, makes it start a picker, and
 * hands over to pick. Pick builds the activity that the caller started for a result, lets a lambda
 * tap in it, then feeds the picker's result code and intent back to the caller. tapDay lays out
 * the calendar grid at a fixed size so that its cells exist, taps the highest or lowest enabled
 * position, and returns the day number shown there. The tests that sign in share the backend field
 * and are signed out after each test.
 */
package com.drarivia.common.ui

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attribute2.postAJobPage
import app.attribute2.postTheJob
import app.attribute2.views
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.WheelView
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.scheduling.ui.providerAvailability.AddAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.ProviderScheduleFragment
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.WeekDay
import android.widget.CheckBox
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.utils.AvailabilityFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.AvailabilityRoutes
import java.time.Duration
import java.time.LocalDate
import java.util.Calendar

/**
 * The date and time pickers as their callers open them: the caregiver's schedule start and end dates (CareCalendarActivity), the
 * day of a new availability (DatePickerActivity), and a job page's day and hours (DateTimePickerActivity, then
 * TimePickerActivity); what is tapped comes back to the caller, which shows or sends it.
 */
@RunWith(HostRunner::class)
class CareCalendarTest {
    /**
     * A backend is started for each test instance, and the tests that save data read back what the
     * app sent through server.state().
     */
    private val server = startBackend()

    /**
     * This runs after every test, including the one that never signs in.
     */
    @After fun tearDown() = signOut(server)

    /**
     * A RecyclerView has no child views until it is measured and laid out, so this exact 700 by
     * 1200 pass is what gives days any cells to find. The pass is repeated on every call, so the
     * cells always match the grid's current state.
     */
    private fun grid(screen: Activity): RecyclerView = screen.findViewById<RecyclerView>(R.id.calendar_date).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 700, 1200)
    }

    /** The day cells that can be tapped, by their grid position. */
    private fun days(grid: RecyclerView): Map<Int, View> =
        (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.isEnabled }.associateBy { it.tag as Int }

    /**
     * Searches the cell depth-first and returns the first TextView whose whole text is digits, so
     * any non-numeric label is skipped. It returns null if no such text exists.
     */
    private fun dayNumber(view: View): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it.matches(Regex("\\d+")) }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { dayNumber(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the last day that can be tapped (or the first); answers its number. */
    private fun tapDay(screen: Activity, first: Boolean = false): String {
        // Cells are keyed by their tag, which is taken as the grid position, so max picks the last
        // enabled cell and min the first. min, max and getValue all throw if no enabled cell
        // exists, and that fails the test.
        val cell = days(grid(screen)).let { it.getValue(if (first) it.keys.min() else it.keys.max()) }
        // The number is read before the click, because the tap can finish the picker.
        val day = dayNumber(cell)!!
        cell.performClick()
        // Two seconds of main-looper time let posted or delayed work after the tap run before
        // anyone reads the picker's result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return day
    }

    /** The picker the caller opened for its result, run, and its answer handed back to the caller. */
    private fun <T : Activity> pick(caller: Activity, type: Class<T>, choose: (T) -> Unit): T {
        // Takes the next intent the caller started for a result. The class-name check fails the
        // test if the caller opened a different screen.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // The picker is built from the very intent the caller sent, so whatever extras the caller
        // put in reach it.
        val picker = Robolectric.buildActivity(type, started.intent).setup().get()
        choose(picker)
        // The lambda's taps must have finished the picker, so that its result code and intent are
        // final before they are handed back.
        assertTrue(picker.isFinishing)
        // Delivers the picker's result to the caller, matched by the original request intent, as
        // onActivityResult would. The idle that follows lets the caller act on it.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    @Test fun theDayTappedForTheScheduleStartIsSavedWithTheSchedule() {
        val caregiver = signIn(server, "cara@example.com", "PROVIDER")
        // Clears the CalendarManager singleton so that its state does not carry over between
        // tests. The second test does the same.
        CalendarManager.instance = null
        val intent = ProviderAvailabilityActivity.createIntent(ApplicationProvider.getApplicationContext(), caregiver.id.toLong(),
            AvailabilityFlow.UpdateRecurringAvailability.updateRecurring)
        // The controller is kept so the finally block can take the activity through pause, stop
        // and destroy.
        val controller = Robolectric.buildActivity(ProviderAvailabilityActivity::class.java, intent).setup()
        try {
            val screen = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val schedule = host.childFragmentManager.primaryNavigationFragment as ProviderScheduleFragment
            schedule.requireView().findViewById<View>(R.id.start_date_layout).findViewById<View>(R.id.actionLabel).performClick()
            var day = ""
            // day keeps the tapped start day's number to compare later with the saved startDate.
            val calendar = pick(screen, CareCalendarActivity::class.java) { day = tapDay(it) }
            assertEquals(screen.getString(R.string.select_date), calendar.title)
            // The end picker starts at the start date: its first day is the start.
            schedule.requireView().findViewById<View>(R.id.end_date_layout).findViewById<View>(R.id.actionLabel).performClick()
            // Taking the first enabled day of the end picker gives an end equal to the start,
            // which the endDate assertion below relies on.
            pick(screen, CareCalendarActivity::class.java) { tapDay(it, first = true) }

            // single throws unless exactly one checkbox carries Monday in its tag, so the layout
            // must show each weekday once.
            views(schedule.requireView()).filterIsInstance<CheckBox>()
                .single { (it.tag as? AttributeValueWeeklyCalendarDay)?.weekDay == WeekDay.MON }.isChecked = true
            views(schedule.requireView()).single { it.id == R.id.tvMornings }.performClick()
            schedule.requireView().findViewById<View>(R.id.submit_btn).performClick()
            // Saving goes through the backend, so the test waits for the screen to finish before
            // it reads the server's state.
            idleUntil { screen.isFinishing }
            // The server keeps the start as an ISO date string. Only its day of month is compared
            // with the tapped cell, which would not catch a month mismatch; the last assertion
            // adds that the date is not in the past.
            val saved = LocalDate.parse(AvailabilityRoutes.of(server.state()).availability(caregiver.id.toString())!!.get("startDate").asString)
            assertEquals(day, saved.dayOfMonth.toString())
            assertEquals(saved.toString(), AvailabilityRoutes.of(server.state()).availability(caregiver.id.toString())!!.get("endDate").asString)
            assertTrue(!saved.isBefore(LocalDate.now()))
        } finally {
            // Destroying the activity and clearing the shared navigation flow stop this flow from
            // leaking into the next test.
            controller.pause().stop().destroy()
            AvailabilityNavigation.get().flow = null
        }
    }

    @Test fun theDayPickedForANewAvailabilityIsShownOnIt() {
        CalendarManager.instance = null
        // A bare FragmentActivity serves as the caller, so the intent it starts can be read back
        // and replayed.
        val calendar = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val today = Calendar.getInstance()
        // Passes today's year, month (zero-based, as Calendar counts it) and date; the other
        // arguments are passed as they stand.
        AddAvailabilityActivity.launch(calendar, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE),
            9, 12, false, false, false, false, 3)
        val add = Robolectric.buildActivity(AddAvailabilityActivity::class.java, shadowOf(calendar).nextStartedActivityForResult.intent).setup().get()
        val date = add.findViewById<TextView>(R.id.date_selected)
        date.performClick()
        var day = ""
        pick(add, DatePickerActivity::class.java) { day = tapDay(it) }
        // The shown date must end with a space and the day padded to two digits: a tapped 5 must
        // appear as " 05".
        assertTrue(date.text.toString().endsWith(" " + day.padStart(2, '0')))
    }

    @Test fun theDayAndHoursPickedForAJobAreSentWithItsPage() {
        signIn(server, "sue@example.com", "SEEKER")
        // The page has one dateTimeRange field whose allowed dates run from today to one year
        // ahead, with both start and end set to today.
        val page = postAJobPage(server, "CHILDCARE", """{"id":"when","type":"dateTimeRange","label":"When",
            "presentation":{"patternLibHint":"dateTimeRange-singleDayRange"},
            "constraints":{"date":{"min":"${LocalDate.now()}","max":"${LocalDate.now().plusYears(1)}"}},"value":{"start":{"date":"${LocalDate.now()}"},"end":{"date":"${LocalDate.now()}"}}}""")
        val job = page.requireActivity()
        views(page.requireView()).single { it.id == R.id.pick_date_time_cta }.performClick()
        var day = ""
        // The pickers nest: the date picker itself starts the time picker for a result, so the
        // inner pick uses dates as its caller.
        pick(job, DateTimePickerActivity::class.java) { dates ->
            // Today, the job's end day as the page has it.
            day = tapDay(dates, first = true)
            // The day goes on to the hours: the member turns the start wheel to the 20th half hour and lets go.
            pick(dates, TimePickerActivity::class.java) { times ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                val wheel = times.findViewById<WheelView>(R.id.wheel_view_1)
                // Scrolling by 19 item heights brings index 19, the 20th entry, under the
                // selection, and the ACTION_UP makes the wheel settle there. The start-time
                // assertion below expects this entry to be 09:30.
                wheel.scrollTo(0, 19 * wheel.itemHeight)
                wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                times.findViewById<View>(R.id.okay_cta).performClick()
            }
        }

        // postTheJob sends the page and returns what the server received; "when" is the field id
        // given in the page JSON.
        val sent = postTheJob(server, page).getAsJsonObject("when")
        assertEquals(day, LocalDate.parse(sent.getAsJsonObject("start").get("date").asString).dayOfMonth.toString())
        assertEquals("09:30", sent.getAsJsonObject("start").get("time").asString)
        assertEquals("17:00", sent.getAsJsonObject("end").get("time").asString)
    }
}
