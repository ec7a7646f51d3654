package com.drarivia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The date and time pickers as their callers open them: the days tapped and the times turned to come back to the caller. */
@RunWith(HostRunner::class)
class CareCalendarTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun grid(screen: Activity): RecyclerView = screen.findViewById<RecyclerView>(R.id.calendar_date).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 700, 1200)
    }

    /** The day cells that can be tapped, by their grid position. */
    private fun days(grid: RecyclerView): Map<Int, View> =
        (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.isEnabled }.associateBy { it.tag as Int }

    private fun dayNumber(view: View): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it.matches(Regex("\\d+")) }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { dayNumber(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(screen: Activity, position: Int): String {
        val cell = days(grid(screen)).getValue(position)
        val day = dayNumber(cell)!!
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return day
    }

    @Test fun tappedDayComesBackAsTheStartDate() {
        val intent = Intent(context, CareCalendarActivity::class.java).putExtra("title", "Select a date")
        val screen = Robolectric.buildActivity(CareCalendarActivity::class.java, intent).setup().get()
        assertEquals("Select a date", screen.title)

        val day = tap(screen, days(grid(screen)).keys.max())

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = LocalDate.parse(shadowOf(screen).resultIntent.getStringExtra("start_date"))
        assertEquals(day, picked.dayOfMonth.toString())
        assertTrue(!picked.isBefore(LocalDate.now()))
    }

    @Test fun rangeAsksForBothDatesThenReturnsThem() {
        val intent = Intent(context, DatePickerActivity::class.java).putExtra("mode", "range")
        val screen = Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
        val positions = days(grid(screen)).keys.sorted()
        val done = screen.findViewById<View>(R.id.okay_cta)

        val startDay = tap(screen, positions[positions.size - 4])
        done.performClick()
        // Only a start date: the picker stays open for the end date.
        assertFalse(screen.isFinishing)

        val endDay = tap(screen, positions.last())
        done.performClick()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        val start = LocalDate.parse(result.getStringExtra("start_date"))
        val end = LocalDate.parse(result.getStringExtra("end_date"))
        assertEquals(startDay, start.dayOfMonth.toString())
        assertEquals(endDay, end.dayOfMonth.toString())
        assertEquals(3L, java.time.temporal.ChronoUnit.DAYS.between(start, end))
    }

    @Test fun turnedStartWheelComesBackWithTheDefaultEndTime() {
        val intent = Intent(context, TimePickerActivity::class.java)
            .putExtra("default_start_time", "").putExtra("default_end_time", "").putExtra("hide_end_time", false)
        val screen = Robolectric.buildActivity(TimePickerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val wheel = screen.findViewById<com.drarivia.patternlib.WheelView>(R.id.wheel_view_1)

        // The member turns the start wheel to the 20th half hour and lets go.
        wheel.scrollTo(0, 19 * wheel.itemHeight)
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.okay_cta).performClick()

        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals("09:30 AM", result.getStringExtra("start_time"))
        assertEquals("05:00 PM", result.getStringExtra("end_time"))
    }

    @Test fun bookingDayGoesOnToTheTimePickerAndBothComeBack() {
        val intent = Intent(context, DateTimePickerActivity::class.java).putExtra("mode", "single").putExtra("request_code", 7)
        val screen = Robolectric.buildActivity(DateTimePickerActivity::class.java, intent).setup().get()
        val day = tap(screen, days(grid(screen)).keys.max())

        val times = shadowOf(screen).nextStartedActivityForResult
        assertEquals(TimePickerActivity::class.java.name, times.intent.component!!.className)
        assertFalse(times.intent.getBooleanExtra("hide_end_time", true))
        shadowOf(screen).receiveResult(times.intent, Activity.RESULT_OK, Intent().putExtra("start_time", "10:00 AM").putExtra("end_time", "12:00 PM"))

        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals(day, LocalDate.parse(result.getStringExtra("start_date")).dayOfMonth.toString())
        assertEquals("10:00 AM", result.getStringExtra("start_time"))
        assertEquals("12:00 PM", result.getStringExtra("end_time"))
    }
}
