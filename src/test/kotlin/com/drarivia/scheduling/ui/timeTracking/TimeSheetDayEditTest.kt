package com.drarivia.scheduling.ui.timeTracking

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity
import com.drarivia.scheduling.ui.timeTracking.view.ScheduleSuccessActivity
import com.drarivia.sdk.caremodules.PayMode
import com.drarivia.sdk.caremodules.TimeSheet
import com.drarivia.sdk.caremodules.TimeSheetEntry
import com.drarivia.sdk.caremodules.TimeSheetStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import res.Ids
import java.util.GregorianCalendar

/** A caregiver edits one day of a time sheet: the hours and pay follow the times, and the saved sheet comes back. */
@RunWith(HostRunner::class)
class TimeSheetDayEditTest {
    private fun sheet(start: String, end: String) = TimeSheet().apply {
        id = 7; scheduleId = 42; status = TimeSheetStatus.NEW; payMode = PayMode.HOURLY; hourlyRate = 20.0
        hoursDisplay = "2.75 hours"
        entries.add(TimeSheetEntry().apply { date = GregorianCalendar(2030, 2, 5).time; this.start = start; this.end = end })
    }

    private fun open(timeSheet: TimeSheet): EditTimeSheetEventActivity {
        (SessionState.getInstance() as SessionState).memberType = "SITTER"
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditTimeSheetEventActivity::class.java)
            .putExtra("timeSheet", timeSheet).putExtra("eventIndex", 0).putExtra("showRemoveDay", true)
        return Robolectric.buildActivity(EditTimeSheetEventActivity::class.java, intent).setup().get()
    }

    @Test fun editsTheHoursAndHandsBackTheSheet() {
        val edit = open(sheet("9:00 AM", "11:30 AM"))
        assertEquals("Tue, Mar 5", edit.findViewById<TextView>(Ids.title_view).text.toString())
        assertEquals("2.50 hours", edit.findViewById<TextView>(Ids.total_hours_view).text.toString())
        assertEquals("$50.00", edit.findViewById<TextView>(Ids.amount_view).text.toString())

        edit.findViewById<IncrementalSelector>(Ids.end_time_view).plusButton.performClick()
        assertEquals("2.75 hours", edit.findViewById<TextView>(Ids.total_hours_view).text.toString())
        edit.findViewById<TextView>(Ids.notes_view).text = "Park in the afternoon"
        edit.findViewById<TextView>(Ids.cta_view).performClick()

        val next = shadowOf(edit).nextStartedActivityForResult
        assertEquals(ScheduleSuccessActivity::class.java.name, next.intent.component!!.className)
        val success = Robolectric.buildActivity(ScheduleSuccessActivity::class.java, next.intent).setup().get()
        assertEquals(edit.getString(res.Strings.edit_time_sheet_success_msg, "2.75 hours"),
            success.findViewById<TextView>(app.res.ViewIds.information_text_view).text.toString())
        assertEquals(edit.getString(res.Strings.email_header_edit_hours_timesheet),
            success.findViewById<TextView>(resources.Ids.feedback_label).text.toString())
        success.findViewById<TextView>(app.res.ViewIds.cta_view).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        shadowOf(edit).receiveResult(next.intent, Activity.RESULT_OK, Intent())
        val back = shadowOf(edit).resultIntent.getSerializableExtra("timeSheet") as TimeSheet
        assertEquals("11:45 AM" to "Park in the afternoon", back.entries[0].end to back.entries[0].notes)
    }

    @Test fun keepsTheEndFromGoingBeforeTheStart() {
        val edit = open(sheet("10:00 AM", "10:00 AM"))
        assertFalse(edit.findViewById<IncrementalSelector>(Ids.start_time_view).plusButton.isEnabled)
        assertFalse(edit.findViewById<IncrementalSelector>(Ids.end_time_view).minusButton.isEnabled)
    }
}
