package com.drarivia.matching

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.BookingRoutes

/** The post-match menu: the match's time sheet from the server, drawn as the family sees it. */
@RunWith(HostRunner::class)
class PostMatchMenuTest {
    private fun PostMatchMenuUserActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun anUpcomingWeekWithNoHoursShowsItsDatesAndThatTheScheduleCanStillChange() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Maria","startDate":"2030-03-04","canEdit":true,
                "quizletDone":true,"reminderDone":true,"schedule":{"memberId":77,"displayName":"Maria Lopez","payMode":"HOURLY","events":[]},
                "timeSheet":{"id":5,"startDate":"2030-03-04","endDate":"2030-03-10","periodStart":"2030-03-04","totalHours":0}}""").asJsonObject)
            val intent = Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                .putExtra("otherMemberId", 77L).putExtra("jobId", 3L).putExtra("source", "POST_MATCH")
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, intent).setup().get()
            idleUntil { menu.postMatch != null }

            assertEquals("Manage Caregiver", menu.title.toString())
            assertEquals(5L, menu.postMatch.timeSheetId)
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.chart_container).visibility)
            assertEquals("Upcoming schedule", menu.text(R.id.chart_title))
            assertEquals("March 4-10", menu.text(R.id.chart_duration_text))
            assertEquals("Maria starts on March 4. You can still edit the schedule.", menu.text(R.id.chart_edit_sub_title))
            // No hours yet: the chart holds the no-hours view and no day chart.
            assertEquals(1, menu.findViewById<FrameLayout>(R.id.chart).childCount)
            assertEquals(null, menu.dayFragment)
        } finally {
            server.stop()
        }
    }
}
