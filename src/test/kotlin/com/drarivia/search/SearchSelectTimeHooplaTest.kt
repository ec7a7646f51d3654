/*
 * Drives the activity that picks a search's date and hours. The one-time mode takes start and end
 * strings plus a book-now flag in extras. The recurring mode takes a
 * RecurringProviderSearchFilter, or none at all. Each test sets up the activity, may change the
 * date, the partial-match box or a weekday, taps save and reads the answered extras back. Which
 * section shows, booking or weekly schedule, follows the recurring flag.
 */
package com.drarivia.search

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.sdk.models.RecurringProviderSearchFilter
import com.drarivia.search.view.activity.SearchSelectTimeHooplaActivity
import datepicker.DateSelectionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The caregiver search's one-time date and hours (Hoopla): the range it is given, a day picked, and hours over 12. */
@RunWith(HostRunner::class)
class SearchSelectTimeHooplaTest {
    /**
     * The helper always opens the one-time mode with book-now on, so tests that use it see the
     * booking row rather than the weekly selector.
     */
    private fun open(start: String, end: String) = Robolectric.buildActivity(SearchSelectTimeHooplaActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SearchSelectTimeHooplaActivity::class.java)
            .putExtra("param_is_recurring", false).putExtra("param_start_date_time", start)
            .putExtra("param_end_date_time", end).putExtra("param_book_now", true)).setup().get()

    @Test fun aPickedDayKeepsTheGivenHoursAndSaveAnswersThem() {
        val screen = open("2026-12-21T09:00", "2026-12-21T17:00")
        assertEquals(listOf(View.VISIBLE, View.GONE),
            listOf(screen.findViewById<View>(R.id.rlBookNow).visibility, screen.findViewById<View>(R.id.recurring_time_selector).visibility))
        // The label comes from the viewModel, not a view, and shows both hours of the given range
        // in 12-hour form.
        assertEquals("9:00 AM-5:00 PM", screen.viewModel.timeLabel.value)

        // Tapping the left part of the date selector shows the picker as a dialog fragment.
        screen.findViewById<View>(R.id.date_selector).findViewById<View>(R.id.leftContainer).performClick()
        // The dialog fragment is added by a posted transaction, so it is found by tag only after
        // the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("dateSelectionPopover") as DateSelectionDialog
        // DatePicker months count from zero, so 11 is the twelfth month.
        picker.startPicker.updateDate(2026, 11, 24)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Picking the day shows it on the selector's label. The hours are not touched.
        assertEquals("Thu, Dec 24", screen.dateSelector.label)

        screen.findViewById<View>(R.id.save_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent
        // Only the date part changes. The times 09:00 and 17:00 given at open are kept on the new
        // day.
        assertEquals(listOf("2026-12-24T09:00", "2026-12-24T17:00"),
            listOf(answer.getStringExtra("param_start_date_time"), answer.getStringExtra("param_end_date_time")))
        // The book-now flag given at open is answered back. The default values passed here are the
        // opposite of the expected ones, so a missing extra would fail the check.
        assertTrue(answer.getBooleanExtra("param_book_now", false))
        assertFalse(answer.getBooleanExtra("param_is_recurring", true))
    }

    @Test fun aRecurringSearchAnswersItsDaysAndPartialMatchesChoice() {
        // The third argument is false, and one click on the partial-match box below has to flip it
        // to true.
        val given = RecurringProviderSearchFilter("2026-12-21", "2027-01-21", false)
        val screen = Robolectric.buildActivity(SearchSelectTimeHooplaActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SearchSelectTimeHooplaActivity::class.java)
                .putExtra("param_is_recurring", true).putExtra("param_recurring_time", given)).setup().get()
        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(screen.findViewById<View>(R.id.rlBookNow).visibility, screen.findViewById<View>(R.id.recurring_time_selector).visibility))
        screen.findViewById<View>(R.id.cb_partial_match).performClick()
        screen.findViewById<View>(R.id.save_button).performClick()

        val answer = shadowOf(screen).resultIntent
        assertTrue(answer.getBooleanExtra("param_is_recurring", false))
        val filter = answer.getSerializableExtra("param_recurring_time") as RecurringProviderSearchFilter
        // Both dates come back as given. Only showPartialMatches changed.
        assertEquals(listOf<Any?>("2026-12-21", "2027-01-21", true), listOf(filter.startDateTime, filter.endDateTime, filter.showPartialMatches))
    }

    @Test fun aDayTappedInTheWeeklyScheduleIsAnswered() {
        // No recurring filter is passed, so the schedule starts empty and only the tapped day
        // shows up.
        val screen = Robolectric.buildActivity(SearchSelectTimeHooplaActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SearchSelectTimeHooplaActivity::class.java)
                .putExtra("param_is_recurring", true)).setup().get()
        screen.findViewById<View>(R.id.recurring_time_selector).findViewById<View>(R.id.monday).performClick()
        screen.findViewById<View>(R.id.save_button).performClick()

        val filter = shadowOf(screen).resultIntent.getSerializableExtra("param_recurring_time") as RecurringProviderSearchFilter
        // Tapping Monday alone yields one day with one slot from 08:00 to 17:00. The test sets no
        // hours, so that slot is the screen's default.
        assertEquals(listOf("Mon" to listOf("08:00" to "17:00")), filter.scheduleList?.map { day -> day.day to day.slots.map { it.start to it.end } })
    }

    @Test fun hoursOverTwelveShowTheAppsMessageAndSaveStaysOff() {
        // 06:00 to 20:00 spans 14 hours, which is over the 12-hour limit.
        val screen = open("2026-12-21T06:00", "2026-12-21T20:00")
        assertEquals("Duration can\u2019t exceed 12 hours", screen.findViewById<TextView>(R.id.oneTimeErrorLabel).text.toString())
        assertFalse(screen.findViewById<View>(R.id.save_button).isEnabled)
    }
}
