package com.drarivia.patternlib

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.attribute2.views
import calendar.StickyHeaderDecoration
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.inbox.member
import com.drarivia.matching.ui.quizlet.view.PostMatchMenuUserActivity
import com.drarivia.patternlib.hoopla.calendar.CalendarView
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.prematch.pajhoopla.view.PAJSelectVerticalActivity
import com.drarivia.prematch.ui.JobActivity
import com.drarivia.prematch.ui.JobPickerActivity
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.providerAvailability.ProviderRecurringJobAvailabilityActivity
import com.drarivia.scheduling.ui.providerAvailability.ProviderTypeOfJobActivity
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BookingRoutes
import stubs.backend.JobRoutes

/**
 * The classic views as the app's screens use them, each screen opened by what starts it: the time sheet's calendar
 * overlay (from the post-match menu's chart), the job form's step bar (from the job picker), the availability's
 * start-date calendar (from the type-of-job step) and an attribute page's type-ahead dialog (the post-a-job pages, from
 * the step picking the kind of care).
 */
@RunWith(HostRunner::class)
class ClassicViewsOnScreensTest {
    /** A finger down and up on [view], as the pickers' touch handlers take a tap. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The calendar overlay of the time sheet's details: its title opens it, and back closes it before it leaves the screen. */
    @Test fun theSheetsTitleOpensTheCalendarAndBackClosesItFirst() {
        val server = startBackend()
        try {
            signIn(server, "pia@example.com", "SEEKER")
            val caregiver = member(server, "maria@example.com", "Maria", "PROVIDER")
            val routes = BookingRoutes.of(server.state())
            // The caregiver's sheet of last week, and the match it belongs to, as the time-tracking side keeps them (no
            // screen of the app makes either).
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            val entries = """[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]"""
            val id = routes.addTimeSheet(JsonParser.parseString("""{"memberId":${caregiver.id},"status":"NEW","payMode":"HOURLY",
                "startDate":"$start","endDate":"$end","payDate":"$today","hours":7.5,"totalHours":7.5,"rate":20,"totalAmount":150,
                "totalCharges":150,"maxValue":8,"entries":$entries}""").asJsonObject).get("id").asString
            routes.addMatch(JsonParser.parseString("""{"name":"Maria","schedule":{"memberId":${caregiver.id},"payMode":"HOURLY","events":[]},
                "timeSheet":{"id":$id,"startDate":"$start","endDate":"$end","periodStart":"$start","totalHours":7.5,"maxValue":8,
                "entries":$entries}}""").asJsonObject)
            val menu = Robolectric.buildActivity(PostMatchMenuUserActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                PostMatchMenuUserActivity::class.java.name).putExtra("otherMemberId", caregiver.id.toLong())).setup().get()
            idleUntil { menu.postMatch != null }
            menu.dayFragment.requireView().performClick()
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java,
                shadowOf(menu).nextStartedActivityForResult.intent).setup().get()
            idleUntil { screen.timeSheet != null }
            val overlay = screen.findViewById<CareCalendarOverlayView>(R.id.calendarOverlayView)
            val arrow = screen.findViewById<View>(R.id.drop_down_indicator)
            assertFalse(overlay.isShown)

            screen.findViewById<View>(R.id.toolbar_content).performClick()
            assertTrue(overlay.isShown)
            assertEquals(180f, arrow.rotation)

            screen.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertFalse(overlay.isShown)
            assertEquals(0f, arrow.rotation)
            assertFalse(screen.isFinishing)
            screen.onBackPressed()
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** The post-a-job form's step bar: three steps, the one of the page shown marked as the pager moves on. */
    @Test fun theJobFormsStepBarMarksThePageShown() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            JobRoutes.of(server.state()).postPages["HOUSEKEEP"] = JsonParser.parseString("""{"zip":"02451",
                "attributeGroups":[{"title":"Pay","attributes":[{"id":"hourlyRate","label":"Hourly rate","value":"15,25"}]}]}""").asJsonObject
            // The job picker, as the jobs module launches it; the kind of job picked opens its form.
            val picker = Robolectric.buildActivity(JobPickerActivity::class.java).setup().get()
            idleUntil { picker.findViewById<View>(R.id.house_keeper_layout) != null }
            tap(picker.findViewById(R.id.house_keeper_layout))
            val form = Robolectric.buildActivity(JobActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
            idleUntil { "Hourly rate" in visibleTexts(form.window.decorView) }
            val bar = form.findViewById<ProgressBar>(jobui.R.id.job_progressBar)
            val marked = { (0 until bar.stepViews.size).filter { (bar.stepViews[it] as View).background === bar.progressDrawable } }
            assertEquals(3, bar.stepViews.size)
            assertEquals(listOf(0), marked())
            form.findViewById<View>(jobui.R.id.next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(1), marked())
        } finally {
            server.stop()
        }
    }

    /** The availability's start-date picker: its calendar pins the title of the month at its top over the list. */
    @Test fun theStartDatePickersCalendarPinsTheMonthAtItsTop() {
        val server = startBackend()
        try {
            // The type-of-job step, which nothing in the tree starts, opened by its Intent; recurring jobs go on to the days.
            val typeOfJob = Robolectric.buildActivity(ProviderTypeOfJobActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
                ProviderTypeOfJobActivity::class.java).putExtra(ProviderTypeOfJobActivity.EXTRA_ZIP_CODE, "02451")
                .putExtra(ProviderTypeOfJobActivity.EXTRA_SERVICE_ID, "CHILDCARE")).setup().get()
            tap(typeOfJob.findViewById(R.id.recurring))
            typeOfJob.findViewById<View>(R.id.next).performClick()
            val screen = Robolectric.buildActivity(ProviderRecurringJobAvailabilityActivity::class.java, shadowOf(typeOfJob).nextStartedActivity).setup().get()
            screen.findViewById<View>(R.id.monday).performClick()
            screen.findViewById<View>(R.id.date).findViewById<View>(R.id.leftContainer).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = screen.supportFragmentManager.findFragmentByTag("DatePopover") as DialogFragment
            val calendar = picker.dialog!!.window!!.decorView.findViewById<CalendarView>(R.id.calView)
            // A short list holds only the first month's rows.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            calendar.layout(0, 0, 1080, 100)
            calendar.draw(Canvas(Bitmap.createBitmap(1080, 100, Bitmap.Config.ARGB_8888)))
            val pinned = (0 until calendar.itemDecorationCount).map { calendar.getItemDecorationAt(it) }.filterIsInstance<StickyHeaderDecoration>().single()
            assertEquals(calendar.getChildAt(0).findViewById<TextView>(R.id.header).text.toString(), pinned.headerView!!.text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * A type-ahead field of the server's post-a-job page opens the auto-complete dialog; what is typed there comes back to
     * the page, and the page's Post sends it with the job.
     */
    @Test fun theTypeAheadDialogPutsWhatIsTypedInThePageWhichPostsIt() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            JobRoutes.of(server.state()).postPages["CHILDCARE"] = JsonParser.parseString("""{"attributePages":[{"id":"p",
                "title":"Name your job","attributeSections":[{"id":"s","groups":[{"id":"g","attributes":[{"id":"jobTitle",
                "type":"string","label":"Title","presentation":{"patternLibHint":"typeAhead"}}]}]}],"attributeFooter":{"id":"f",
                "groups":[{"id":"fg","attributes":[{"id":"post","type":"action","label":"Post","action":"next"}]}]}}]}""").asJsonObject
            // The post-a-job step picking the kind of care, which opens the care type's pages.
            val step = Robolectric.buildActivity(PAJSelectVerticalActivity::class.java).setup().get()
            step.findViewById<ViewGroup>(R.id.vertical_selection).findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, shadowOf(step).nextStartedActivityForResult.intent).setup().get()
            idleUntil { views(screen.window.decorView).any { it is CareEditText } }
            val field = views(screen.window.decorView).filterIsInstance<CareEditText>().single()

            field.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("AutoCompleteTextDialog") as AutoCompleteTextDialog
            // A text the page offers nothing for gets the dialog's own no-match row.
            val suggestions = dialog.textView.adapter as AutoCompleteAdapter
            val filter = suggestions.filter as AutoCompleteFilter
            filter.publishResults("Zz", filter.performFiltering("Zz"))
            assertEquals("Oops. No match found", suggestions.getItem(0).toString())
            dialog.textView.setText("Weekend sitter")
            dialog.requireView().findViewById<View>(R.id.cta).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertNull(screen.supportFragmentManager.findFragmentByTag("AutoCompleteTextDialog"))
            assertEquals("Weekend sitter", field.text.toString())
            views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Post" && it.isShown }.performClick()
            idleUntil { screen.isFinishing }
            assertEquals("Weekend sitter", JobRoutes.of(server.state()).postedBy(seeker.id).single().get("jobTitle").asString)
        } finally {
            server.stop()
        }
    }
}
