package com.drarivia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The calendar picker as the schedule screens open it: the day tapped comes back to the caller as its start date. */
@RunWith(HostRunner::class)
class CareCalendarTest {
    @Test fun tappedDayComesBackAsTheStartDate() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, CareCalendarActivity::class.java).putExtra("title", "Select a date")
        val screen = Robolectric.buildActivity(CareCalendarActivity::class.java, intent).setup().get()
        assertEquals("Select a date", screen.title)
        val grid = screen.findViewById<RecyclerView>(R.id.calendar_date)
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 700, 1200)

        // The last enabled cell on screen: a day ahead of today.
        val cell = (grid.childCount - 1 downTo 0).map { grid.getChildAt(it) }.first { it.isEnabled }
        val day = findText(cell)
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = LocalDate.parse(shadowOf(screen).resultIntent.getStringExtra("start_date"))
        assertEquals(day, picked.dayOfMonth.toString())
        assertTrue(!picked.isBefore(LocalDate.now()))
    }

    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it.matches(Regex("\\d+")) }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
