package com.drarivia.member

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.widgets.AvailabilityView
import com.drarivia.scheduling.utils.AvailabilityFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The availability card of a caregiver's profile: the weekly availability day by day, or, without one, nothing for a
 * family and the card that opens the availability editor for the caregiver, whose saved availability is handed on.
 */
@RunWith(HostRunner::class)
class AvailabilityViewTest {
    private fun open(more: String, mode: AvailabilityView.Mode): Triple<AvailabilityView, Fragment, FragmentActivity> {
        val (view, host, activity) = CardHost.show { AvailabilityView(it) }
        view.updateAvailability(host, ProviderProfile(JSONObject(providerDetailsJson(more = more)), true), mode)
        return Triple(view, host, activity)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test fun theWeeklyAvailabilityIsShownDayByDay() {
        val days = """[{"dayOfWeek":"WEDNESDAY","timeSlotList":[{"startTime":"08:30","endTime":"11:00"}]},
            {"dayOfWeek":"MONDAY","timeSlotList":[{"startTime":"09:00","endTime":"12:00"},{"startTime":"14:00","endTime":"17:30"}]}]"""
        val (view, _, _) = open(""","generalAvailability":{"lastUpdated":"Dec 1, 2026","startDate":"2026-12-07T00:00",
            "endDate":"2027-03-01T00:00","providerSchedule":{"availabilityDayList":$days}}""", AvailabilityView.Mode.VIEW)

        assertEquals("Dec 7, 2026 - Mar 1, 2027", text(view, R.id.recurringDateLabel))
        assertEquals("Updated Dec 1, 2026", text(view, R.id.recurringTimesValue))
        assertEquals(View.GONE, view.findViewById<View>(R.id.recurringEditIcon).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.noRecurringAvailabilityCard).visibility)
        val rows = view.findViewById<ViewGroup>(R.id.recurringTimesContainer)
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            val day = it.findViewById<View>(R.id.recurringTimeDay)
            (if (day.visibility == View.VISIBLE) text(it, R.id.recurringTimeDay) else "") + " " + text(it, R.id.recurringTime)
        }
        assertEquals(listOf("Monday 9:00 AM - 12:00 PM,", " 2:00 PM - 5:30 PM", "Wednesday 8:30 AM - 11:00 AM"), shown)
    }

    @Test fun withoutAvailabilityAFamilySeesNoCardAndTheCaregiverOpensTheEditor() {
        val (familyView, familyHost, _) = open("", AvailabilityView.Mode.VIEW)
        assertEquals(View.GONE, familyView.visibility)
        var hidden: Boolean? = null
        familyView.hideAvailabilityDividerLiveData.observe(familyHost.viewLifecycleOwner) { hidden = it }
        familyView.updateAvailability(familyHost, ProviderProfile(JSONObject(providerDetailsJson()), true),
            AvailabilityView.Mode.VIEW)
        assertEquals(true, hidden)

        val (view, host, activity) = open("", AvailabilityView.Mode.EDIT)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Add your weekly availability so families know when you can work",
            text(view.findViewById(R.id.noRecurringAvailabilityCard), R.id.availabilityHeader))
        var saved: Any? = null
        view.saveRecurringAvailabilityLiveData.observe(host.viewLifecycleOwner) { saved = it }
        view.findViewById<View>(R.id.addAvailabilityCTA).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity",
            started.intent.component!!.className)
        assertEquals(41L, started.intent.getLongExtra("provider_id", 0))
        assertEquals(AvailabilityFlow.UpdateRecurringAvailability.updateRecurring,
            started.intent.getParcelableExtra<AvailabilityFlow>("availability_flow"))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(saved is AttributeMap)
    }
}
