/*
 * Checks the time-sheet summary screen against the test backend. The screen gets only a numeric id
 * in its intent, fetches the stored sheet by that id, and fills its information text from the
 * sheet's hours. Its first call-to-action returns the fetched sheet as the activity result. Each
 * test starts its own backend and stops it in a finally block, so stored sheets never carry over
 * between tests.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.WeightedButtons
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleActivity
import com.drarivia.sdk.caremodules.TimeSheet
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scheduling.R
import stubs.backend.BookingRoutes

/** The time-sheet summary fetches the sheet the server keeps, shows its hours and hands it back; an unknown one shows the server's message. */
@RunWith(HostRunner::class)
class ReviewScheduleTest {
    /**
     * The id arrives as the string the backend assigned, so toLong throws if it is not numeric.
     * setup() takes the activity through its creation steps before the test reads any views.
     */
    private fun open(id: String) = Robolectric.buildActivity(ReviewScheduleActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ReviewScheduleActivity::class.java).putExtra("timeSheetId", id.toLong())).setup().get()

    @Test fun showsTheHoursOfTheStoredSheetAndHandsItBack() {
        val server = startBackend()
        try {
            val sheet = JsonParser.parseString("""{"memberId":77,"scheduleId":42,"status":"SUBMITTED","totalHours":41.5,"overtimeHours":1.5}""").asJsonObject
            // The stub assigns the id when it stores the sheet and returns it in the "id" field of
            // the stored object.
            val id = BookingRoutes.of(server.state()).addTimeSheet(sheet).get("id").asString
            val screen = open(id)
            val info = screen.findViewById<TextView>(R.id.information_text_view)
            // The text is empty straight after setup and is filled once the fetched sheet arrives,
            // so the test waits before comparing.
            idleUntil { info.text.isNotEmpty() }
            // The stored totalHours 41.5 and overtimeHours 1.5 appear verbatim in the text.
            assertEquals("Total hours: 41.5. Overtime hours: 1.5.", info.text.toString())

            screen.findViewById<WeightedButtons>(R.id.ctas_container).getChildAt(0).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val returned = shadowOf(screen).resultIntent.getSerializableExtra("timeSheet") as TimeSheet
            // The intent carried only the id, so scheduleId 42 can only have come from the
            // server's copy of the sheet.
            assertEquals(listOf(id.toLong(), 42L), listOf(returned.id, returned.scheduleId))
        } finally {
            server.stop()
        }
    }

    @Test fun anUnknownSheetShowsTheServersMessage() {
        val server = startBackend()
        try {
            // The fresh backend stores no sheets, so id 9 is unknown and the server's not-found
            // message becomes the toast.
            open("9")
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("No such time sheet.", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
