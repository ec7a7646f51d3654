/*
 * Hosts PostAJobFragment in a plain FragmentActivity, with setEditPage called before commitNow
 * adds it, so the header and footer are built from that page. The test then calls
 * onDateTimeRangeChanged directly, catches the CareCalendarActivity launched through the host, and
 * returns a result. The result's start_date, in yyyy-MM-dd form, ends up in getPrimaryLiveData as
 * epoch milliseconds.
 */
package com.drarivia.prematch.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.CareCalendarActivity
import com.drarivia.sdk.models.AttributePage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Locale

/**
 * The post-a-job form, hosted with its page: the completed page trades its title for the form's submit footer, and a
 * start date picked in the calendar is kept as the job's start date.
 */
@RunWith(HostRunner::class)
class PostAJobFragmentTest {
    @Test fun theCompletedPageShowsTheSubmitFooterAndTheCalendarsDateIsKept() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val form = PostAJobFragment()
        // The page must be set before the fragment is added, because the next assertions read
        // views built when the fragment is attached.
        form.setEditPage(AttributePage(JSONObject("""{"id":"job","title":"Tell us about your job"}""")))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        assertEquals(View.GONE, form.header.findViewWithTag<View>("job-title").visibility)
        assertNotNull(form.footerContainer.findViewWithTag<View>("submit_btn"))

        // Only a start is given, with a null second argument, and the calendar opens at once
        // through the host.
        form.onDateTimeRangeChanged(LocalDateTime.of(2026, 12, 19, 9, 0), null)
        val calendar = shadowOf(host).nextStartedActivityForResult
        assertEquals(CareCalendarActivity::class.java.name, calendar.intent.component!!.className)
        // The date is passed to the calendar as MM/dd/yyyy.
        assertEquals("12/19/2026", calendar.intent.getStringExtra("start_date"))

        shadowOf(host).receiveResult(calendar.intent, Activity.RESULT_OK, Intent().putExtra("start_date", "2026-12-20"))
        // The calendar's date is stored as milliseconds, parsed with a US-locale pattern in the
        // default time zone at midnight of that day.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-20")!!.time, form.getPrimaryLiveData().value)
    }
}
