/*
 * Opens the add-availability options screen for a provider profile built from canned provider
 * JSON, started from an AvailabilityActivity host on 5 March 2030. The list of presets depends on
 * the profile: a childcare profile lists named presets ending in Custom, and a profile with
 * pet-sitting details ends in weekend boarding. A preset with hours starts the add screen for a
 * result, and the options screen finishes once that result comes back. Weekend boarding instead
 * writes events into CalendarManager itself and finishes with RESULT_OK.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.core.common.calendar.model.CalendarDay
import app.core.scheduling.Ids
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A provider fills in availability from a preset: a sitter's preset opens the editor with its hours, a dog sitter's weekend boarding fills the week's Saturday and Sunday. */
@RunWith(HostRunner::class)
class AvailabilityPresetsTest {
    private fun profile(serviceId: String, petInfo: String = "") =
        ProviderProfile(JSONObject(providerDetailsJson(serviceId, more = petInfo)), false)

    private fun open(profile: ProviderProfile): AddAvailabilityOptionsActivity {
        val host = Robolectric.buildActivity(AvailabilityActivity::class.java).setup().get()
        AddAvailabilityOptionsActivity.start(host, CalendarDay("2030", "3", "5"), profile, null, 7)
        return Robolectric.buildActivity(AddAvailabilityOptionsActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
    }

    /**
     * Inflates each row from the adapter directly, so rows are read whether or not the list has
     * laid them out.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(Ids.list_item_first_label).text.toString()
    }

    @Before fun freshCalendar() {
        CalendarManager.instance = null
    }

    @Test fun aSittersPresetOpensTheEditorWithItsHours() {
        val options = open(profile("CHILDCARE"))
        val list = options.findViewById<ListView>(Ids.list)
        assertEquals(listOf("Full-time", "Before school", "After school", "Weekends", "Custom"), titles(list))

        list.performItemClick(null, 1, 0)
        val editor = shadowOf(options).nextStartedActivityForResult
        assertEquals(AddAvailabilityActivity::class.java.name, editor.intent.component!!.className)
        // CalendarDay takes month "3", and java.util.Calendar reports it as 2 since it counts from
        // zero, so the expected list reads 2030, 2, 5 with a 6 o'clock start, and the end hour 9
        // comes from its own extra.
        val start = java.util.Calendar.getInstance().apply { timeInMillis = editor.intent.getLongExtra("currentDate", 0) }
        assertEquals(listOf(2030, 2, 5, 6, 9), listOf(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH),
            start.get(java.util.Calendar.DAY_OF_MONTH), start.get(java.util.Calendar.HOUR_OF_DAY), editor.intent.getIntExtra("endHour", -1)))
        assertTrue(editor.intent.getBooleanExtra("onlyWeekDays", false))

        shadowOf(options).receiveResult(editor.intent, Activity.RESULT_OK, Intent())
        assertTrue(options.isFinishing)
    }

    @Test fun weekendBoardingFillsTheWeeksSaturdayAndSunday() {
        val dogSitter = profile("PETCAREXX", ""","additionalPetProfileInfo":{"animals":["PCANIMALS001"],"services":[{"serviceType":"sitting"}]}""")
        val options = open(dogSitter)
        val list = options.findViewById<ListView>(Ids.list)
        assertEquals("Weekend boarding", titles(list).last())

        list.performItemClick(null, titles(list).lastIndex, 0)
        // 5 March 2030 is a Tuesday, so the Sunday of its week is the 3rd and the Saturday the
        // 9th; these are the only two dates written.
        assertEquals(listOf("2030/03/03", "2030/03/09"), CalendarManager.getInstance().eventsByDate.keys.toList())
        assertEquals(Activity.RESULT_OK, shadowOf(options).resultCode)
        assertTrue(options.isFinishing)
    }
}
