/*
 * Exercises the two availability screens that write into the CalendarManager singleton: the add
 * screen, started through its launch helper, and the edit screen, started for one parsed
 * CalendarEvent. Each screen is built from the intent that the plain host activity recorded, so
 * the tests also check how the helpers pack their extras. The singleton is cleared before each
 * test, so events saved in one test never show in the other. Saved times keep hour and minute
 * without zero padding, as in "9:0".
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.booking.model.CalendarEvent
import app.core.scheduling.Ids
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A provider adds availability for a day, and edits one event's hours (an end within the hour is refused). */
@RunWith(HostRunner::class)
class AvailabilityEditorTest {
    /**
     * A bare fragment activity used only as the caller whose started intents are read back.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before fun freshCalendar() {
        CalendarManager.instance = null
    }

    @Test fun addsTheTimeRangeOnTheChosenDay() {
        // Month 2 is March, as the heading checked below shows, so the launch helper counts months
        // from zero like java.util.Calendar; 9 and 12 come back as the saved start and end hours.
        AddAvailabilityActivity.launch(host, 2030, 2, 5, 9, 12, false, false, false, false, 3)
        val add = Robolectric.buildActivity(AddAvailabilityActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Tue, Mar 05", add.findViewById<TextView>(Ids.date_selected).text.toString())
        // The view with id delete_cta is the one that saves the range here; the event then sits
        // under the "2030/03/05" key.
        add.findViewById<TextView>(Ids.delete_cta).performClick()

        val saved = CalendarManager.getInstance().eventsByDate["2030/03/05"]!!.values.single()
        assertEquals("9:0" to "12:0", saved.startTime to saved.endTime)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals("04/03/2030", shadowOf(add).resultIntent.getStringExtra("EventDate"))
    }

    @Test fun editsAnEventAndRefusesAnEndWithinTheHour() {
        val event = CalendarEvent(JSONObject("""{"eventId":"e1","start":"2030-03-05 10:00","end":"2030-03-05 13:30"}"""))
        EditAvailabilityActivity.startEditForResult(host, event, 7)
        val edit = Robolectric.buildActivity(EditAvailabilityActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals("10:00 AM", edit.findViewById<TextView>(Ids.start_time_value).text.toString())

        // The end picked at 10:30 is less than an hour after the start: the app's own message.
        edit.findViewById<android.view.View>(Ids.end_time_filter).performClick()
        // Clicking the end-time row shows a platform time picker; setting its time and pressing
        // its positive button delivers the choice to the screen as a user's would.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(10, 30)
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
        assertEquals("10:30 AM", edit.findViewById<TextView>(Ids.end_time_value).text.toString())
        shadowOf(edit).clickMenuItem(Ids.action_done)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = edit.supportFragmentManager.findFragmentByTag("caredialog") as DialogFragment
        assertTrue(visibleTexts(alert.requireView()).contains(edit.getString(app.core.scheduling.Strings.end_time_error)))
        assertFalse(edit.isFinishing)

        // A later end is saved on the event's day.
        edit.findViewById<android.view.View>(Ids.end_time_filter).performClick()
        val picker2 = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker2.updateTime(14, 0)
        picker2.onClick(picker2, DialogInterface.BUTTON_POSITIVE)
        shadowOf(edit).clickMenuItem(Ids.action_done)
        assertEquals("14:0", CalendarManager.getInstance().eventsByDate["2030/03/05"]!!["e1"]!!.endTime)
        assertEquals("05/03/2030", shadowOf(edit).resultIntent.getStringExtra("EventDate"))
    }
}
