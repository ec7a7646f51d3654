/*
 * Tests for the post-match menu screen, which shows the seeker or the caregiver the time sheet for
 * a match. Each test starts its own stub backend and signs in a SEEKER or a SITTER. It then seeds
 * a match through BookingRoutes and launches PostMatchMenuUserActivity with Robolectric. The
 * screen loads its data asynchronously, so each test waits with idleUntil until postMatch is set,
 * then checks the views, the fragments and the activities the menu started. The backend is stopped
 * in finally, so a failing assertion never leaves a server running for the next test.
 */
package com.drarivia.matching

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.patternlib.TooltipFragment
import com.drarivia.payments.ui.PaymentRateActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.EntryPoint
import com.drarivia.sdk.caremodules.JobSchedule
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BookingRoutes

/** The post-match menu: the match's time sheet from the server, drawn for the family or the caregiver. */
@RunWith(HostRunner::class)
class PostMatchMenuTest {
    /**
     * Reads a TextView's text as a String so it can be compared with plain strings; if the id is
     * missing, the call throws instead of comparing against null.
     */
    private fun PostMatchMenuUserActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A seeker whose match starts far in the future, so the week is still upcoming. The time sheet
     * has totalHours 0, and quizletDone with reminderEnabled steers the tooltip to reminders.
     */
    @Test fun anUpcomingWeekWithNoHoursShowsItsDatesThatTheScheduleCanStillChangeAndTheRemindersTip() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            // The start and end dates fall in the same month, which is why the expected duration
            // text carries one month name and a day range, "March 4-10".
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Maria","startDate":"2030-03-04","canEdit":true,
                "quizletDone":true,"reminderEnabled":true,"schedule":{"memberId":77,"displayName":"Maria Lopez","payMode":"HOURLY","events":[]},
                "timeSheet":{"id":5,"startDate":"2030-03-04","endDate":"2030-03-10","periodStart":"2030-03-04","totalHours":0}}""").asJsonObject)
            // otherMemberId 77 matches the seeded schedule's memberId, which is how the intent
            // points at this match.
            val intent = Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                .putExtra("otherMemberId", 77L).putExtra("jobId", 3L).putExtra("source", "POST_MATCH")
            // setup() runs create, start and resume, but the data arrives later, so postMatch is
            // still null until the wait below.
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, intent).setup().get()
            idleUntil { menu.postMatch != null }

            // The title depends on the signed-in role: "Manage Caregiver" for a seeker here, and
            // "Manage Job" for a sitter in the next test.
            assertEquals("Manage Caregiver", menu.title.toString())
            // The id comes from the seeded timeSheet's "id" field.
            assertEquals(5L, menu.postMatch.timeSheetId)
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.chart_container).visibility)
            assertEquals("Upcoming schedule", menu.text(R.id.chart_title))
            assertEquals("March 4-10", menu.text(R.id.chart_duration_text))
            // The sentence uses the match's name and start date, and the second clause appears
            // only because canEdit is true in the seeded match.
            assertEquals("Maria starts on March 4. You can still edit the schedule.", menu.text(R.id.chart_edit_sub_title))
            // No hours yet: the chart holds the no-hours view and no day chart.
            assertEquals(1, menu.findViewById<FrameLayout>(R.id.chart).childCount)
            assertEquals(null, menu.dayFragment)
            // The checklist is done, so the family is pointed at the reminders instead.
            val tip = menu.supportFragmentManager.findFragmentByTag("tooltip") as TooltipFragment
            assertEquals("Send reminders to your caregiver", tip.text)
        } finally {
            server.stop()
        }
    }

    /**
     * A sitter with a submitted sheet whose week starts on the day the test runs. Building the
     * dates from LocalDate.now() keeps "started today" true on any run day.
     */
    @Test fun aWeekStartedTodayShowsTheCaregiverItsHoursPayAndSubmittedSheetAndTheChecklistTip() {
        val server = startBackend()
        try {
            signIn(server, "cy@example.com", "SITTER")
            val today = LocalDate.now()
            // hours 7.5, totalAmount 152.5 and maxValue 8 drive the footer and the bar scale. The
            // two entries fall on today and tomorrow.
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Lee","schedule":{"memberId":88,"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":6,"status":"SUBMITTED","payMode":"HOURLY","startDate":"$today","endDate":"${today.plusDays(6)}",
                "periodStart":"$today","submittedDate":"$today","hours":7.5,"totalHours":7.5,"maxValue":8,"totalAmount":152.5,
                "entries":[{"date":"$today","start":"9:00 AM","end":"1:30 PM"},{"date":"${today.plusDays(1)}","start":"8:00 AM","end":"11:00 AM"}]}}""").asJsonObject)
            // No jobId or source extras are passed here; otherMemberId 88 alone selects the match.
            val intent = Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                .putExtra("otherMemberId", 88L)
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, intent).setup().get()
            idleUntil { menu.postMatch != null }

            assertEquals("Manage Job", menu.title.toString())
            assertEquals("Time sheet", menu.text(R.id.chart_title))
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.chart_footer).visibility)
            // 7.5 hours is shown with two decimals, as "7.50".
            assertEquals("7.50", menu.text(R.id.chart_footer_left_hours))
            // The dollar sign is escaped because a bare $ starts a Kotlin string template; 152.5
            // is shown as "$152.50".
            assertEquals("\$152.50", menu.text(R.id.chart_footer_right_payment))
            // For this submitted sheet the review image is expected to be hidden.
            assertEquals(View.GONE, menu.findViewById<View>(R.id.chart_review_img).visibility)
            // Month and day are not zero-padded; for example, a run on March 5 expects "Submitted
            // 3/5".
            assertEquals("Submitted ${today.monthValue}/${today.dayOfMonth}", menu.text(R.id.chart_submitted_label))
            val tip = menu.supportFragmentManager.findFragmentByTag("tooltip") as TooltipFragment
            assertEquals("Go over the job checklist with the family", tip.text)
            // The sheet has hours: each day is a row named by its weekday, its bar the minutes worked out of 8 hours.
            idleUntil { (menu.dayFragment.view as RecyclerView).childCount == 2 }
            // Rows are read by child index, so their order must follow the entries' dates.
            val rows = (menu.dayFragment.view as RecyclerView).let { list -> (0 until 2).map { list.getChildAt(it) } }
            // Each row's name is the short weekday in Locale.US, for example "Mon" and "Tue".
            assertEquals(listOf(today, today.plusDays(1)).map { it.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US) },
                rows.map { it.findViewById<TextView>(R.id.item_name).text.toString() })
            // Each bar holds minutes worked out of maxValue hours. 9:00 AM to 1:30 PM is 4.5 h,
            // which is 270 min. 8:00 to 11:00 AM is 180 min. The 8-hour max is 480 min.
            assertEquals(listOf(270 to 480, 180 to 480), rows.map { it.findViewById<ProgressBar>(R.id.item_value).let { bar -> bar.progress to bar.max } })
        } finally {
            server.stop()
        }
    }

    /**
     * Two matches are seeded. The menu opens for member 77 and is then restarted for member 78 on
     * the same activity instance.
     */
    @Test fun theMenuStartedAgainForAnotherCaregiverShowsTheirSchedule() {
        val server = startBackend()
        try {
            signIn(server, "uma@example.com", "SEEKER")
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Maria","startDate":"2030-03-04","canEdit":true,
                "schedule":{"memberId":77,"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":5,"startDate":"2030-03-04","endDate":"2030-03-10","periodStart":"2030-03-04","totalHours":0}}""").asJsonObject)
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Noa","startDate":"2030-03-11","canEdit":true,
                "schedule":{"memberId":78,"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":6,"startDate":"2030-03-11","endDate":"2030-03-17","periodStart":"2030-03-11","totalHours":0}}""").asJsonObject)
            val intent = Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                .putExtra("otherMemberId", 77L).putExtra("jobId", 3L).putExtra("source", "POST_MATCH")
            val controller = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, intent).setup()
            val menu = controller.get()
            idleUntil { menu.postMatch != null }
            // Keeps the loaded object so the wait below can tell when a different one replaces it.
            val first = menu.postMatch

            // start is given menu as the launching activity. Robolectric records the started
            // intent on menu's shadow instead of opening a new screen.
            PostMatchMenuUserActivity.start(menu, 78L, 4L, "POST_MATCH", null, 0)
            // Pause, deliver the recorded intent as a new intent, then resume. This mimics the
            // running activity being reused, and it only works because start launched for a
            // result.
            controller.pause().newIntent(shadowOf(menu).nextStartedActivityForResult.intent).resume()
            // This is an identity check (!==), so it waits for a new postMatch object rather than
            // for any change in its content.
            idleUntil { menu.postMatch !== first }
            // The subtitle now uses Noa's name and start date, which proves the second member's
            // schedule replaced the first.
            assertEquals("Noa starts on March 11. You can still edit the schedule.", menu.text(R.id.chart_edit_sub_title))
        } finally {
            server.stop()
        }
    }

    /**
     * A match with a schedule but no time sheet. The test feeds a schedule result back and expects
     * the pay-rate screen to open next.
     */
    @Test fun aScheduleSetUpThatAsksForThePayRateOpensItWithTheSchedule() {
        val server = startBackend()
        try {
            signIn(server, "ida@example.com", "SEEKER")
            BookingRoutes.of(server.state()).addMatch(JsonParser.parseString("""{"name":"Noa","quizletDone":true,
                "schedule":{"memberId":99,"payMode":"HOURLY","events":[]}}""").asJsonObject)
            val intent = Intent(ApplicationProvider.getApplicationContext(), PostMatchMenuUserActivity::class.java)
                .putExtra("otherMemberId", 99L).putExtra("jobId", 4L).putExtra("source", "POST_MATCH")
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, intent).setup().get()
            idleUntil { menu.postMatch != null }

            // The returned schedule reports itself set while its pay rate is still unset.
            val set = JobSchedule().apply { scheduleSet = true; payRateSet = false }
            // onActivityResult is called directly with request code 1000 and a hand-built intent,
            // so no schedule screen has to run.
            menu.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("schedule", set).putExtra("showPayRateScreen", true))
            // postMatch takes scheduleSet from the returned schedule.
            assertTrue(menu.postMatch.scheduleSet)
            val opened = shadowOf(menu).nextStartedActivityForResult
            assertEquals(PaymentRateActivity::class.java.name, opened.intent.component!!.className)
            // The pay-rate screen is expected to be started for a result with request code 6000.
            assertEquals(6000, opened.requestCode)
            // jobId 4 is carried over from the menu's own launch intent.
            assertEquals(4L, opened.intent.getLongExtra("jobId", 0))
            // The entry point is the EntryPoint enum value, matching the "POST_MATCH" source
            // string the menu was opened with.
            assertEquals(EntryPoint.POST_MATCH, opened.intent.getSerializableExtra("entry_point"))
            // The returned schedule is passed on to the pay-rate screen.
            assertTrue((opened.intent.getSerializableExtra("schedule") as JobSchedule).scheduleSet)
        } finally {
            server.stop()
        }
    }
}
