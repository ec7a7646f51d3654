/*
 * Drives DateAndTimeActivity, which is opened with a "bundle" extra holding start and end strings
 * in the yyyy-MM-dd'T'HH:mm form. The date row starts PLCalendarActivity for a result, and the
 * time row starts a picker under CUSTOM_TIME_RANGE_RESULT_CODE. Their answers are fed back with
 * the shadow's receiveResult, which exercises the screen's result handling without running either
 * picker. The apply button finishes with RESULT_OK and the range in a "bundle" extra. A range
 * whose end clock time comes before its start is treated as ending on the following day.
 */
package com.drarivia.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.visibleTexts
import com.drarivia.search.view.activity.CUSTOM_TIME_RANGE_RESULT_CODE
import com.drarivia.search.view.activity.DateAndTimeActivity
import com.drarivia.search.view.activity.PLCalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The search's date and time: the range it was given, a new day and time range, and a range that ends the next day. */
@RunWith(HostRunner::class)
class DateAndTimeTest {
    @Test fun aNewDayKeepsTheTimesAndALateRangeEndsTheNextDay() {
        val given = Bundle().apply { putString("startDateTime", "2026-12-21T09:00"); putString("endDateTime", "2026-12-21T17:00") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), DateAndTimeActivity::class.java).putExtra("bundle", given)
        val screen = Robolectric.buildActivity(DateAndTimeActivity::class.java, intent).setup().get()
        // visibleTexts collects the strings drawn on screen; the list is passed as the failure
        // message so a mismatch shows what was actually there.
        val shown = visibleTexts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Dec 21, 2026", "9:00 AM - 5:00 PM")))

        screen.binding.dateNavItem.let { it as com.drarivia.patternlib.NavigationItem }.rightView.performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PLCalendarActivity::class.java.name, calendar.intent.component!!.className)
        // The calendar answers only "start_date". The given times are kept, and since they end
        // later the same day, the next-day label stays hidden.
        shadowOf(screen).receiveResult(calendar.intent, Activity.RESULT_OK, Intent().putExtra("start_date", "2026-12-22"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.nextDayTv).visibility)

        screen.binding.timeNavItem.let { it as com.drarivia.patternlib.NavigationItem }.rightView.performClick()
        val times = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CUSTOM_TIME_RANGE_RESULT_CODE, times.requestCode)
        // A start of 10 PM and an end of 2 AM: the end is earlier on the clock than the start, so
        // it moves to the following day. The label shows that day's date, and the answer carries
        // it.
        shadowOf(screen).receiveResult(times.intent, Activity.RESULT_OK,
            Intent().putExtra("start_time", "10:00 PM").putExtra("end_time", "2:00 AM"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.nextDayTv).visibility)
        assertTrue(visibleTexts(screen.window.decorView).containsAll(listOf("Dec 22, 2026", "10:00 PM - 2:00 AM", "Ends Dec 23")))

        screen.findViewById<View>(R.id.applyCta).performClick()
        val answer = shadowOf(screen).resultIntent.getBundleExtra("bundle")!!
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The answer joins the new day with 22:00 and the following day with 02:00, in the same
        // format the screen was given.
        assertEquals("2026-12-22T22:00", answer.getString("startDateTime"))
        assertEquals("2026-12-23T02:00", answer.getString("endDateTime"))
    }

    @Test fun applyRightAwayAnswersTheGivenRange() {
        val given = Bundle().apply { putString("startDateTime", "2026-12-21T09:00"); putString("endDateTime", "2026-12-21T17:00") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), DateAndTimeActivity::class.java).putExtra("bundle", given)
        val screen = Robolectric.buildActivity(DateAndTimeActivity::class.java, intent).setup().get()
        // Applying with no edits answers the given strings unchanged.
        screen.findViewById<View>(R.id.applyCta).performClick()
        val answer = shadowOf(screen).resultIntent.getBundleExtra("bundle")!!
        assertEquals(listOf("2026-12-21T09:00", "2026-12-21T17:00"), listOf(answer.getString("startDateTime"), answer.getString("endDateTime")))
    }
}
