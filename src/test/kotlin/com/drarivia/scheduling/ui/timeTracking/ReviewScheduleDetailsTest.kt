package com.drarivia.scheduling.ui.timeTracking

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.patternlib.NavigationItem
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity
import com.drarivia.sdk.caremodules.TimeSheetStatus
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BookingRoutes

/** The time sheet's details, opened from the post-match menu's chart: the family reviews the sheet the server keeps and approves it. */
@RunWith(HostRunner::class)
class ReviewScheduleDetailsTest {
    private fun ReviewScheduleDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ReviewScheduleDetailsActivity.total() = (findViewById<NavigationItem>(R.id.total_charges).rightView as TextView).text.toString()

    @Test fun theFamilyApprovesTheSheetWithAdditionalPayAndTheServerKeepsIt() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            val routes = BookingRoutes.of(server.state())
            // Last week's sheet, to be paid today.
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            val id = routes.addTimeSheet(JsonParser.parseString("""{"memberId":77,"status":"NEW","payMode":"HOURLY","paymentType":"CASH",
                "startDate":"$start","endDate":"$end","payDate":"$today","hours":7.5,"totalHours":7.5,"rate":20,
                "totalAmount":150,"totalCharges":150,"maxValue":8,"entries":[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]}""").asJsonObject)
                .get("id").asString
            routes.addMatch(JsonParser.parseString("""{"name":"Maria","schedule":{"memberId":77,"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":$id,"startDate":"$start","endDate":"$end","periodStart":"$start","totalHours":7.5}}""").asJsonObject)
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java,
                Intent().setClassName("com.drarivia.android.careview", PostMatchMenuUserActivity::class.java.name).putExtra("otherMemberId", 77L)).setup().get()
            idleUntil { menu.postMatch != null }

            // The chart's tap opens the sheet's details with the sheet and the caregiver.
            menu.onChartAreaTapped()
            val opened = shadowOf(menu).nextStartedActivityForResult
            assertEquals(ReviewScheduleDetailsActivity::class.java.name, opened.intent.component!!.className)
            assertEquals(listOf(3000L, id.toLong(), 77L), listOf(opened.requestCode.toLong(),
                opened.intent.getLongExtra("timeSheetId", 0), opened.intent.getLongExtra("otherMemberId", 0)))
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, opened.intent).setup().get()
            idleUntil { screen.timeSheet != null }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.review_schedule_details_parent_view).visibility)
            val month = { day: LocalDate -> day.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) }
            val period = "${month(start)} ${start.dayOfMonth}-" + (if (start.month == end.month) "" else "${month(end)} ") + end.dayOfMonth
            assertEquals(listOf("7.50 Hours", "\$150.00", period, period), listOf(screen.text(R.id.title_hours),
                screen.text(R.id.sub_title_amount), screen.text(R.id.period_title), screen.text(R.id.care_spinner_title)))
            assertEquals("\$150.00", (screen.findViewById<NavigationItem>(R.id.sub_total).rightView as TextView).text.toString())
            assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.submit_info).visibility)
            assertEquals("Approve", screen.text(R.id.next_cta))

            // Additional pay adds to the total; the button approves the sheet with it and the note.
            screen.additionalPayInput.setText("15")
            assertEquals("\$165.00", screen.total())
            screen.findViewById<TextView>(R.id.notes).text = "Thanks"
            screen.findViewById<View>(R.id.next_cta).performClick()
            idleUntil { screen.timeSheet.status == TimeSheetStatus.APPROVED }
            val kept = routes.storedTimeSheet(id)
            assertEquals(listOf("APPROVED", "15.0", "Thanks"), listOf(kept.get("status").asString, kept.get("additionalPay").asString, kept.get("note").asString))
            assertEquals("\$165.00", screen.total())
            assertEquals("Mark as paid", screen.text(R.id.next_cta))
        } finally {
            server.stop()
        }
    }
}
