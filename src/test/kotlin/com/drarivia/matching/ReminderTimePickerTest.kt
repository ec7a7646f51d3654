/*
 * Drives the reminder time picker under Robolectric: each test builds the activity from an intent
 * that carries the default times or the hide-end-time flag, and runs it through setup. It then
 * clicks the picker's views and reads the result code and intent back through the activity's
 * shadow. Results are checked only after the OK button is clicked, because that click sets them
 * and finishes the picker.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.matching.ui.reminder.view.ReminderTimePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The daily note's time picker: the given times round up to the half hour, and OK answers both times. */
@RunWith(HostRunner::class)
class ReminderTimePickerTest {
    /**
     * Worked example: 09:10 is not on a half hour, so it moves up to 09:30. 17:45 moves up to
     * 18:00, which the wheel shows on a twelve-hour clock as 06:00 PM, while the result extra
     * carries the 24-hour form.
     */
    @Test fun defaultTimesRoundToTheHalfHourAndOkAnswersThem() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderTimePickerActivity::class.java)
            .putExtra("default_start_time", "09:10").putExtra("default_end_time", "17:45")
        val picker = Robolectric.buildActivity(ReminderTimePickerActivity::class.java, intent).setup().get()
        // Runs every task still queued on the main looper, so any work the picker posted during
        // setup is done before the wheels are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("09:30 AM", picker.binding.wheelViewStart.getSeletedItem())
        assertEquals("06:00 PM", picker.binding.wheelViewEnd.getSeletedItem())

        picker.findViewById<View>(R.id.okay_cta).performClick()
        // The shadow records what the picker set as its result, so the code and extras can be read
        // after it finishes.
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("09:30", result.getStringExtra("start_time"))
        assertEquals("18:00", result.getStringExtra("end_time"))
        assertTrue(picker.isFinishing)
    }

    /** An end time added in the picker can be taken off again, and OK then answers it hidden. */
    @Test fun anAddedEndTimeCanBeTakenOffAgain() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderTimePickerActivity::class.java)
            .putExtra("default_start_time", "09:00").putExtra("hide_end_time", true)
        val picker = Robolectric.buildActivity(ReminderTimePickerActivity::class.java, intent).setup().get()
        val endWheel = picker.findViewById<View>(R.id.wheel_view_2_container)
        assertEquals(View.GONE, endWheel.visibility)
        // The same add-end-time view both shows and hides the end wheel, so a second click brings
        // it back to GONE.
        picker.findViewById<View>(R.id.add_end_time_View).performClick()
        assertEquals(View.VISIBLE, endWheel.visibility)
        picker.findViewById<View>(R.id.add_end_time_View).performClick()
        assertEquals(View.GONE, endWheel.visibility)

        picker.findViewById<View>(R.id.okay_cta).performClick()
        // The false default in this read means an absent extra fails the check, so the picker must
        // put the flag as true when OK is pressed with the end wheel hidden.
        assertTrue(shadowOf(picker).resultIntent.getBooleanExtra("hide_end_time", false))
    }
}
