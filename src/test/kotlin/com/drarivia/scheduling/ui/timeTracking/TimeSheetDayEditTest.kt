/*
 * Checks that the day editor, opened from a time sheet's details, limits its time selectors. The
 * test stores a sheet with one zero-length day and opens the details by the sheet's id. Tapping
 * that day's row starts the editor, which the test builds from the started intent. A day whose end
 * equals its start leaves no room in either direction, so the start selector cannot move later and
 * the end selector cannot move earlier.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity
import com.google.gson.JsonParser
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import res.Ids
import stubs.backend.BookingRoutes

/** A caregiver edits a day of a time sheet from its details: a day that ends when it starts can't end earlier or start later. */
@RunWith(HostRunner::class)
class TimeSheetDayEditTest {
    @Test fun keepsTheEndFromGoingBeforeTheStart() {
        val server = startBackend()
        try {
            // The test is signed in as a SITTER, the caregiver side.
            signIn(server, "cy@example.com", "SITTER")
            // The dates are taken from the current date, so the sheet always covers the seven days
            // up to today. The day being edited is the first of them.
            val (today, start) = LocalDate.now().let { it to it.minusDays(7) }
            // The only entry starts and ends at 10:00 AM, so the day lasts zero time.
            val id = BookingRoutes.of(server.state()).addTimeSheet(JsonParser.parseString("""{"memberId":88,"status":"NEW","payMode":"HOURLY",
                "startDate":"$start","endDate":"$today","payDate":"$today","hours":0,"totalHours":0,"rate":20,"totalAmount":0,"totalCharges":0,
                "maxValue":8,"entries":[{"date":"$start","start":"10:00 AM","end":"10:00 AM"}]}""").asJsonObject).get("id").asString
            // The intent names the class by package and class name, not by a context.
            val details = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ReviewScheduleDetailsActivity::class.java.name).putExtra("timeSheetId", id.toLong())).setup().get()
            val days = details.findViewById<RecyclerView>(R.id.time_sheet_events_layout)
            // The list fills only after the sheet has loaded. The single entry gives exactly one
            // row.
            idleUntil { days.childCount == 1 }
            days.getChildAt(0).performClick()
            val edit = Robolectric.buildActivity(EditTimeSheetEventActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent).setup().get()
            // Moving the start later would put it after the end, so the plus button is disabled.
            assertFalse(edit.findViewById<IncrementalSelector>(Ids.start_time_view).plusButton.isEnabled)
            // Moving the end earlier would put it before the start, so the minus button is
            // disabled.
            assertFalse(edit.findViewById<IncrementalSelector>(Ids.end_time_view).minusButton.isEnabled)
        } finally {
            signOut(server)
        }
    }
}
