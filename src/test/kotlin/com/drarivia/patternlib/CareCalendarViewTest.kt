package com.drarivia.patternlib

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Calendar

/** The booking and availability calendar: with only event days active, the one day that has a slot is the one a tap can choose, and the tap reaches the day-change listener. */
@RunWith(HostRunner::class)
class CareCalendarViewTest {
    @Test fun onlyTheEventDayCanBeTappedAndItsTapReachesTheListener() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.drarivia.android.careview.R.style.HooplaTheme)
        val view = CareCalendarView(context, null)
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        view.setEventList(listOf(CalendarEvent(day.time, 1L, 2L)))
        view.setActivateOnlyEventDays(true)
        var told: CalendarDay2? = null
        view.setOnDayChangeListner { told = it }
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 700, 1400)
        val days = view.findViewById<RecyclerView>(com.drarivia.android.careview.R.id.calendar_date)
        val active = (0 until days.childCount).map { days.getChildAt(it) }.filter { it.isEnabled }
        assertEquals(1, active.size)
        active.single().performClick()
        val key = SimpleDateFormat("MM/dd/yyyy").format(day.time)
        assertEquals(key, told?.key)
        assertEquals(1, told?.events?.size)
        assertTrue(told!!.selected)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(day.time), view.startDate)
    }
}
