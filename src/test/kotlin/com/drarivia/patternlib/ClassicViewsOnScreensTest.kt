package com.drarivia.patternlib

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import calendar.StickyHeaderDecoration
import com.drarivia.patternlib.hoopla.calendar.CalendarView
import com.drarivia.scheduling.ui.providerAvailability.ProviderRecurringJobAvailabilityActivity
import app.attribute.AttributeTestHarnessFragment
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.ui.JobActivity
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity
import com.drarivia.sdk.models.AttributePages
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDate
import org.json.JSONObject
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
 * The classic views as the app's screens use them: the time sheet's calendar overlay, the job form's step bar and an
 * attribute page's type-ahead dialog.
 */
@RunWith(HostRunner::class)
class ClassicViewsOnScreensTest {
    /** The calendar overlay of the time sheet's details: its title opens it, and back closes it before it leaves the screen. */
    @Test fun theSheetsTitleOpensTheCalendarAndBackClosesItFirst() {
        val server = startBackend()
        try {
            signIn(server, "cy@example.com", "SITTER")
            val (today, start, end) = LocalDate.now().let { Triple(it, it.minusDays(7), it.minusDays(1)) }
            val id = BookingRoutes.of(server.state()).addTimeSheet(JsonParser.parseString("""{"memberId":88,"status":"NEW","payMode":"HOURLY",
                "startDate":"$start","endDate":"$end","payDate":"$today","hours":7.5,"totalHours":7.5,"rate":20,"totalAmount":150,
                "totalCharges":150,"maxValue":8,"entries":[{"date":"$start","start":"9:00 AM","end":"4:30 PM"}]}""").asJsonObject).get("id").asString
            val screen = Robolectric.buildActivity(ReviewScheduleDetailsActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ReviewScheduleDetailsActivity::class.java.name).putExtra("timeSheetId", id.toLong())).setup().get()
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
            JobRoutes.of(server.state()).postPages["CHILDCARE"] = JsonParser.parseString("""{"zip":"02451",
                "attributeGroups":[{"title":"Pay","attributes":[{"id":"hourlyRate","label":"Hourly rate","value":"15,25"}]}]}""").asJsonObject
            val form = Robolectric.buildActivity(JobActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                JobActivity::class.java.name).putExtra("job_type", "CHILDCARE")).setup().get()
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
            val screen = Robolectric.buildActivity(ProviderRecurringJobAvailabilityActivity::class.java, Intent().setClassName("com.drarivia.android.careview",
                ProviderRecurringJobAvailabilityActivity::class.java.name).putExtra(ProviderRecurringJobAvailabilityActivity.ZIP_CODE_EXTRA, "02451")).setup().get()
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

    /** A type-ahead field of an attribute page opens the auto-complete dialog; what is typed there comes back to the page. */
    @Test fun theTypeAheadDialogPutsWhatIsTypedInThePage() {
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        host.setContentView(R.layout.activity_fragment_host)
        val page = AttributeTestHarnessFragment()
        page.mAttributePage = AttributePages(JSONObject("""{"attributePages":[{"id":"p","title":"Page","attributeSections":[{"id":"s",
            "groups":[{"id":"g","attributes":[{"id":"school","type":"string","label":"School","presentation":{"patternLibHint":"typeAhead"}}]}]}]}]}"""))
            .findAttributePage("p")!!
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentHost, page).commitNow()
        for (section in page.getAttributePage().mAttributeSections) {
            page.addSection(section, AttributeMode.EDIT, AttributeLocation.BODY)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val field = views(page.requireView()).filterIsInstance<CareEditText>().single()

        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("AutoCompleteTextDialog") as AutoCompleteTextDialog
        // A text the page offers nothing for gets the dialog's own no-match row.
        val suggestions = dialog.textView.adapter as AutoCompleteAdapter
        (suggestions.filter as AutoCompleteFilter).performFiltering("Zz")
        assertEquals("Oops. No match found", suggestions.getItem(0).toString())
        dialog.textView.setText("Lincoln High")
        dialog.requireView().findViewById<View>(R.id.cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(host.supportFragmentManager.findFragmentByTag("AutoCompleteTextDialog"))
        assertEquals("Lincoln High", field.text.toString())
        assertEquals("Lincoln High", page.getAttributePage().toJSON().getString("school"))
    }
}
