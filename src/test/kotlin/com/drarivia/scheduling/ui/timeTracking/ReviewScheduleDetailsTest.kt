/*
 * Exercises ReviewScheduleDetailsActivity against a backend whose BookingRoutes hold time sheets
 * built from inline JSON, each running from a week ago to yesterday and paid today. The family
 * tests sign in as SEEKER and drive the single next_cta button from Approve to Mark as paid,
 * reading the stored sheet back after each step. The caregiver test signs in as SITTER, edits a
 * day through EditTimeSheetEventActivity and ScheduleSuccessActivity, and then submits. Activities
 * are built from the intents Robolectric records, and results are handed back by hand with
 * receiveResult. Each test stops the server in finally.
 */
package com.drarivia.scheduling.ui.timeTracking

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.NavigationItem
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity
import com.drarivia.scheduling.ui.timeTracking.view.ScheduleSuccessActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import res.Ids
import stubs.backend.BookingRoutes

/**
 * The time sheet's details, opened from the post-match menu's chart: the family reviews the sheet the server keeps,
 * approves it and marks it paid; the caregiver edits a day of it in the day's editor and submits it.
 */
@RunWith(HostRunner::class)
class ReviewScheduleDetailsTest {
    /**
     * Reads a TextView's text by id; total reads the right-hand text of the total_charges row.
     */
    private fun ReviewScheduleDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ReviewScheduleDetailsActivity.total() = (findViewById<NavigationItem>(R.id.total_charges).rightView as TextView).text.toString()

    @Test fun theFamilyApprovesTheSheetWithAdditionalPayAndTheServerKeepsIt() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            val routes = BookingRoutes.of(server.state())
            // Last week's sheet, to be paid today.
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            // The entry from 9:00 AM to 4:30 PM is 7.5 hours, and at a rate of 20 that gives the
            // 150 used as both totalAmount and totalCharges. addTimeSheet returns the stored sheet
            // together with its server-assigned id.
            val id = routes.addTimeSheet(JsonParser.parseString("""{"memberId":77,"status":"NEW","payMode":"HOURLY","paymentType":"CASH",
                "startDate":"$start","endDate":"$end","payDate":"$today","hours":7.5,"totalHours":7.5,"rate":20,
                "totalAmount":150,"totalCharges":150,"maxValue":8,"entries":[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]}""").asJsonObject)
                .get("id").asString
            // The match ties member 77 to the sheet by its id; the menu finds it through the
            // otherMemberId extra.
            routes.addMatch(JsonParser.parseString("""{"name":"Maria","schedule":{"memberId":77,"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":$id,"startDate":"$start","endDate":"$end","periodStart":"$start","totalHours":7.5,"maxValue":8,
                "entries":[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]}}""").asJsonObject)
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java,
                Intent().setClassName("com.drarivia.android.careview", PostMatchMenuUserActivity::class.java.name).putExtra("otherMemberId", 77L)).setup().get()
            // postMatch is set once the match has loaded, and only then is the day fragment ready
            // to tap.
            idleUntil { menu.postMatch != null }

            // A tap on the chart opens the sheet's details with the sheet and the caregiver.
            menu.dayFragment.requireView().performClick()
            val opened = shadowOf(menu).nextStartedActivityForResult
            assertEquals(ReviewScheduleDetailsActivity::class.java.name, opened.intent.component!!.className)
            // The request code, the sheet id and the caregiver's member id all travel with the
            // intent that opens the details.
            assertEquals(listOf(3000L, id.toLong(), 77L), listOf(opened.requestCode.toLong(),
                opened.intent.getLongExtra("timeSheetId", 0), opened.intent.getLongExtra("otherMemberId", 0)))
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, opened.intent).setup().get()
            idleUntil { screen.timeSheet != null }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.review_schedule_details_parent_view).visibility)
            val month = { day: LocalDate -> day.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) }
            // When the period stays within one month the label is "<month> <start day>-<end day>",
            // for example a period from the 3rd to the 9th reads "<month> 3-9". When the period
            // crosses months, the end day is preceded by its own month name. The label uses the
            // default locale, as the screen does.
            val period = "${month(start)} ${start.dayOfMonth}-" + (if (start.month == end.month) "" else "${month(end)} ") + end.dayOfMonth
            // 7.5 hours are shown as "7.50 Hours" and 150 as "$150.00"; the period label appears
            // both in the period title and in the care spinner's title.
            assertEquals(listOf("7.50 Hours", "\$150.00", period, period), listOf(screen.text(R.id.title_hours),
                screen.text(R.id.sub_title_amount), screen.text(R.id.period_title), screen.text(R.id.care_spinner_title)))
            assertEquals("\$150.00", (screen.findViewById<NavigationItem>(R.id.sub_total).rightView as TextView).text.toString())
            assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.submit_info).visibility)
            assertEquals("Approve", screen.text(R.id.next_cta))

            // Additional pay adds to the total; the button approves the sheet with it and the note.
            screen.additionalPayInput.setText("15")
            // The base charge of 150 plus the additional pay of 15 gives 165.
            assertEquals("\$165.00", screen.total())
            screen.findViewById<TextView>(R.id.notes).text = "Thanks"
            screen.findViewById<View>(R.id.next_cta).performClick()
            // The status changes only after the server's reply, so the test waits before reading
            // the stored sheet.
            idleUntil { screen.timeSheet.status == TimeSheetStatus.APPROVED }
            val kept = routes.storedTimeSheet(id)
            // The additional pay is stored as a number, so it reads back as 15.0, next to the
            // approved status and the note.
            assertEquals(listOf("APPROVED", "15.0", "Thanks"), listOf(kept.get("status").asString, kept.get("additionalPay").asString, kept.get("note").asString))
            assertEquals("\$165.00", screen.total())
            assertEquals("Mark as paid", screen.text(R.id.next_cta))

            // Marked as paid, the sheet's total holds the additional pay approved.
            screen.findViewById<View>(R.id.next_cta).performClick()
            idleUntil { screen.timeSheet.status == TimeSheetStatus.PAID }
            // Once paid, the stored totalCharges includes the additional pay: 150 + 15 = 165.
            assertEquals("PAID" to 165.0, routes.storedTimeSheet(id).let { it.get("status").asString to it.get("totalCharges").asDouble })
            assertEquals("\$165.00", screen.total())
        } finally {
            server.stop()
        }
    }

    @Test fun theCaregiverSubmitsANewSheetWhoseBreakdownShowsTheHoursOverTheSchedule() {
        val server = startBackend()
        try {
            signIn(server, "cy@example.com", "SITTER")
            val routes = BookingRoutes.of(server.state())
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            // The schedule is 7.5 hours, but the entry from 8:00 AM to 5:00 PM is 9 hours; 9 × 20
            // gives the 180 used as both totalAmount and totalCharges.
            val id = routes.addTimeSheet(JsonParser.parseString("""{"memberId":88,"status":"NEW","payMode":"HOURLY","startDate":"$start",
                "endDate":"$end","payDate":"$today","hours":7.5,"totalHours":9,"hoursDisplay":"9 hours","rate":20,"totalAmount":180,"totalCharges":180,"maxValue":8,
                "entries":[{"date":"$start","start":"8:00 AM","end":"5:00 PM"}]}""").asJsonObject).get("id").asString
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ReviewScheduleDetailsActivity::class.java.name).putExtra("timeSheetId", id.toLong())).setup().get()
            idleUntil { screen.timeSheet != null }
            // A caregiver's new sheet, due today: no additional pay, a note they can't edit, and Submit.
            assertEquals(listOf(View.GONE, View.GONE, View.INVISIBLE), listOf(R.id.additional_pay_item, R.id.notes, R.id.submit_info)
                .map { screen.findViewById<View>(it).visibility })
            assertEquals(false, screen.findViewById<View>(R.id.notes).isEnabled)
            assertEquals("Submit", screen.text(R.id.next_cta))

            // A day of the events list opens its editor on the sheet; the edited sheet it hands back is drawn.
            val events = screen.findViewById<RecyclerView>(R.id.time_sheet_events_layout)
            // The RecyclerView lays out its rows after a pass of the looper, so the test waits for
            // the sheet's single entry to appear.
            idleUntil { events.childCount == 1 }
            assertEquals("8:00 AM - 5:00 PM", events.getChildAt(0).findViewById<TextView>(R.id.event_hours).text.toString())
            events.getChildAt(0).performClick()
            val editor = shadowOf(screen).nextStartedActivityForResult
            // eventIndex 0 is the sheet's first entry; -1 is the value a missing extra would give.
            assertEquals(listOf(EditTimeSheetEventActivity::class.java.name, "1000", "0"), listOf(editor.intent.component!!.className,
                editor.requestCode.toString(), editor.intent.getIntExtra("eventIndex", -1).toString()))
            val edit = Robolectric.buildActivity(EditTimeSheetEventActivity::class.java, editor.intent).setup().get()
            // The editor starts from the sheet's totals: 9 hours and 9 × 20 = $180.
            assertEquals("9.00 hours" to "\$180.00", edit.findViewById<TextView>(Ids.total_hours_view).text.toString() to
                edit.findViewById<TextView>(Ids.amount_view).text.toString())
            // An hour less at the end: the editor's success page, whose OK hands the sheet back.
            repeat(4) { edit.findViewById<IncrementalSelector>(Ids.end_time_view).minusButton.performClick() }
            edit.findViewById<TextView>(Ids.notes_view).text = "Left early"
            edit.findViewById<TextView>(Ids.cta_view).performClick()
            val success = shadowOf(edit).nextStartedActivityForResult
            val page = Robolectric.buildActivity(ScheduleSuccessActivity::class.java, success.intent).setup().get()
            // The success text is formatted with the sheet's hoursDisplay value of "9 hours".
            assertEquals(edit.getString(res.Strings.edit_time_sheet_success_msg, "9 hours"),
                page.findViewById<TextView>(app.res.ViewIds.information_text_view).text.toString())
            page.findViewById<TextView>(app.res.ViewIds.cta_view).performClick()
            // The results are passed back in this order: first from the success page to the
            // editor, then from the editor to the details screen. The editor's result is read only
            // after the page's result has reached it.
            shadowOf(edit).receiveResult(success.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
            shadowOf(screen).receiveResult(editor.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            // The day the editor hands back is drawn with its new hours.
            assertEquals("4:00 PM" to "Left early", screen.timeSheet.entries[0].let { it.end to it.notes })
            // The list redraws asynchronously after the sheet comes back, so the test waits for
            // the row's new hours.
            idleUntil { events.getChildAt(0).findViewById<TextView>(R.id.event_hours).text.toString() == "8:00 AM - 4:00 PM" }

            // The chart's breakdown marks the sheet's hours worked over the 7.5 scheduled.
            screen.findViewById<View>(R.id.chart_view).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val right = { item: Int -> (dialog.findViewById<NavigationItem>(item)!!.rightView as TextView).text.toString() }
            // 9.00 hours worked against 7.5 scheduled gives 1.50 extra; the rate is $20, and the
            // total is still the sheet's stored $180.00.
            assertEquals(listOf("9.00 (1.50 extra)", "\$20.00", "\$180.00"), listOf(right(R.id.hours_worked), right(R.id.salary_or_hourly_rate), right(R.id.total)))
            dialog.dismiss()

            screen.findViewById<View>(R.id.next_cta).performClick()
            // Submission goes through the server, so the test waits for the status before reading
            // the stored sheet.
            idleUntil { screen.timeSheet.status == TimeSheetStatus.SUBMITTED }
            assertEquals("SUBMITTED", routes.storedTimeSheet(id).get("status").asString)
            // Submitted today: the total carries the submitted badge and there is nothing more to do.
            val badge = screen.findViewById<NavigationItem>(R.id.total_charges).centerView as TextView
            // The badge shows the submission day as month/day, both without zero padding, taken
            // from today.
            assertEquals("Submitted ${today.monthValue}/${today.dayOfMonth}", badge.text.toString())
            // After submission no action is left, so the button is hidden.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.next_cta).visibility)
        } finally {
            server.stop()
        }
    }

    @Test fun anAdditionalPayThatIsNoNumberIsNotSent() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            val routes = BookingRoutes.of(server.state())
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            val id = routes.addTimeSheet(JsonParser.parseString("""{"memberId":77,"status":"NEW","payMode":"HOURLY","startDate":"$start",
                "endDate":"$end","payDate":"$today","hours":7.5,"totalHours":7.5,"rate":20,"totalAmount":150,"totalCharges":150,"maxValue":8,
                "entries":[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]}""").asJsonObject).get("id").asString
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ReviewScheduleDetailsActivity::class.java.name).putExtra("timeSheetId", id.toLong())).setup().get()
            idleUntil { screen.timeSheet != null }
            // Only a decimal point: Approve leaves the sheet as it is.
            screen.additionalPayInput.setText(".")
            screen.findViewById<View>(R.id.next_cta).performClick()
            // The check runs right after the click, and both the screen's status and the stored
            // status are still NEW.
            assertEquals(TimeSheetStatus.NEW, screen.timeSheet.status)
            assertEquals("NEW", routes.storedTimeSheet(id).get("status").asString)
        } finally {
            server.stop()
        }
    }

    @Test fun aSheetTheServerDoesNotKeepShowsItsMessage() {
        val server = startBackend()
        try {
            signIn(server, "lu@example.com", "SEEKER")
            // The intent asks for a sheet id the server does not hold.
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ReviewScheduleDetailsActivity::class.java.name).putExtra("timeSheetId", 404L)).setup().get()
            // The server's error arrives asynchronously as a toast, so the test waits for the
            // toast before reading it.
            idleUntil { ShadowToast.getLatestToast() != null }
            assertEquals("No such time sheet.", ShadowToast.getTextOfLatestToast())
            // The sheet stays null, because nothing was loaded.
            assertEquals(null, screen.timeSheet)
        } finally {
            server.stop()
        }
    }
}
