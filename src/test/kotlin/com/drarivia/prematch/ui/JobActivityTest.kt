/*
 * Drives JobActivity under Robolectric against a stub backend, with a signed-in seeker. Each test
 * seeds the server's setup page for the job type, opens the form through openForm, advances pages
 * with next, and then reads the job the stub server recorded for the member. pickDays runs the
 * date picker that the form launched as a separate activity and hands its result back with
 * receiveResult, so the form sees the picked dates as a returned answer. A start-date button must
 * be clicked before pickDays, because pickDays takes the form's next started activity.
 */
package com.drarivia.prematch.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.DateTimePickerActivity
import com.drarivia.prematch.postJobThroughApp
import app.attribute2.views
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.JobRoutes

/** Posting a job with the classic form: the server's setup fills it, the dates are picked, and the job is posted. */
@RunWith(HostRunner::class)
class JobActivityTest {
    /**
     * Created with the instance, so each test method gets its own server, since JUnit 4 builds a
     * fresh test instance per method.
     */
    private val server = startBackend()
    /**
     * Jobs this member posts are found later through postedBy(seeker.id).
     */
    private val seeker = signIn(server, "sue@example.com", "SEEKER")

    @After fun tearDown() {
        // Stopped after every test so that the next test's instance can start its own server.
        server.stop()
    }

    /**
     * The form as a seeker's new-message screen opens it for a child-care job (with the job's id, as its details
     * screen opens it to edit the job), once the server's setup is shown.
     */
    private fun openForm(jobId: Long = 0): JobActivity {
        // Seeded before the activity is built, because the form loads its setup when it opens. The
        // zip fills the location field, and the rate value "15,25" is what the first test expects
        // to see split into hourlyRateFrom 15 and hourlyRateTo 25.
        JobRoutes.of(server.state()).postPages["CHILDCARE"] = JsonParser.parseString("""{"zip":"02451",
            "attributeGroups":[{"title":"Pay","attributes":[{"id":"hourlyRate","label":"Hourly rate","value":"15,25"}]}]}""").asJsonObject
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobActivity::class.java)
            .putExtra("job_type", "CHILDCARE").putExtra("job_update_notification", true)
        // Only a positive id adds the edit extras, so the default of 0 opens a blank new-job form.
        if (jobId > 0) intent.putExtra("job_id", jobId).putExtra("job_update", true)
        val form = Robolectric.buildActivity(JobActivity::class.java, intent).setup().get()
        // Waits until the setup's "Hourly rate" label is on screen, meaning the server's answer
        // was applied. Assertions on fields made before this point would race that answer.
        idleUntil { "Hourly rate" in visibleTexts(form.window.decorView) }
        return form
    }

    /**
     * Presses the form's next button and then idles the main looper, so the page change,
     * validation or post that the click queued has run before the caller asserts.
     */
    private fun next(form: JobActivity) {
        form.findViewById<android.view.View>(jobui.R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aRecurringJobIsPostedWithItsDatesZipAndRate() {
        val form = openForm()
        assertEquals("02451", form.findViewById<TextView>(jobui.R.id.location_value).text.toString())
        form.findViewById<android.view.View>(jobui.R.id.choose_start_date).performClick()
        // peek leaves the launched intent in place, so pickDays can still take it with
        // nextStartedActivityForResult.
        assertEquals("range", shadowOf(form).peekNextStartedActivityForResult().intent.getStringExtra("mode"))
        // Taps the 8th and 22nd enabled day cells. Because two places make a range, pickDays also
        // presses OK.
        val picked = pickDays(form, 7, 21)
        // The from-day label shows the picked start_day upper-cased.
        assertEquals(picked.getStringExtra("start_day")!!.uppercase(),
            form.findViewById<TextView>(jobui.R.id.recurring_job_from_day).text.toString())
        // Two advances bring the recurring form to the description inputs, where the one-time test
        // needs only one.
        next(form)
        next(form)
        form.descriptionFragment.titleInput.setText("After-school sitter")
        form.descriptionFragment.descriptionInput.setText("Two kids, weekdays 3 to 6.")
        next(form)
        // Posting is asynchronous, so the test waits for the form to finish before reading the
        // server.
        idleUntil { form.isFinishing }
        // single() also asserts that exactly one job was posted for the seeker.
        val job = JobRoutes.of(server.state()).postedBy(seeker.id).single()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(job.get("jobId").asLong, shadowOf(form).resultIntent.getLongExtra("job_id", 0))
        assertEquals("CHILDCARE", job.get("serviceType").asString)
        // "R" marks a recurring job; the one-time test expects "O".
        assertEquals("R", job.get("jobType").asString)
        // A recurring job carries no hours, so both ends are the picker's dates at midnight, with
        // "T00:00" appended.
        assertEquals(picked.getStringExtra("start_date") + "T00:00", job.get("jobStartDate").asString)
        assertEquals(picked.getStringExtra("end_date") + "T00:00", job.get("jobEndDate").asString)
        assertEquals("02451", job.get("jobZip").asString)
        assertEquals("15", job.get("hourlyRateFrom").asString)
        assertEquals("25", job.get("hourlyRateTo").asString)
        assertEquals("After-school sitter", job.get("jobTitle").asString)
    }

    @Test fun aJobWithoutDatesOrTitleShowsTheFormsMessagesAndIsNotPosted() {
        val form = openForm()
        next(form)
        next(form)
        next(form)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // All three missing fields are reported together in one dialog, joined by newlines and in
        // this order.
        assertEquals("Please choose a start date.\nPlease enter a job title.\nPlease enter a job description.", message)
        assertTrue(!form.isFinishing)
        // Failed validation must not reach the server at all.
        assertTrue(JobRoutes.of(server.state()).postedBy(seeker.id).isEmpty())
    }

    @Test fun anEditedJobIsShownAndSavedWithItsChanges() {
        // Posts a job as a separate member through the app and returns that member and the job's
        // id.
        val (family, jobId) = postJobThroughApp(server, "After-school sitter", family = "Kim")
        // Passing the id makes openForm add job_id and job_update, so the form loads the existing
        // job.
        val form = openForm(jobId)
        assertEquals("After-school sitter", form.descriptionFragment.titleInput.text.toString())
        // The stored job's from-day is shown as given, not upper-cased as a freshly picked day is
        // in the first test.
        assertEquals("Monday", form.findViewById<TextView>(jobui.R.id.recurring_job_from_day).text.toString())
        form.descriptionFragment.titleInput.setText("Weekday sitter")
        next(form)
        next(form)
        next(form)
        idleUntil { form.isFinishing }
        assertEquals(jobId, shadowOf(form).resultIntent.getLongExtra("job_id", 0))
        // The edited job still belongs to the member who posted it, not to the seeker signed in by
        // the field.
        val job = JobRoutes.of(server.state()).postedBy(family.id).single()
        assertEquals("Weekday sitter", job.get("jobTitle").asString)
        // Only the title was changed, so the start date the job was first posted with must survive
        // the save.
        assertTrue(job.get("startDate").asString.startsWith("2026-12-21"))
    }

    @Test fun aOneTimeJobTakesItsDayAndHoursAndSkipsTheDaysPage() {
        val form = openForm()
        (form.generalFragment.bookingFrequency.segmentedGroup as android.view.ViewGroup).getChildAt(1).performClick()
        // After the second segment (the one-time option) is chosen, the date button opens the
        // picker in single mode.
        form.findViewById<android.view.View>(jobui.R.id.choose_start_date).performClick()
        assertEquals("single", shadowOf(form).peekNextStartedActivityForResult().intent.getStringExtra("mode"))
        // With one place, pickDays presses no OK, because a single tap finishes the picker by
        // itself.
        val day = pickDays(form, 7).getStringExtra("start_date")
        // The time picker's OK with its first hours.
        val times = shadowOf(form).nextStartedActivityForResult
        // The time picker is the activity the form launched after receiving the date, so it is
        // built from that intent.
        val hours = Robolectric.buildActivity(com.drarivia.common.ui.TimePickerActivity::class.java, times.intent).setup().get()
        // OK is pressed without changing anything, which accepts the picker's starting hours of 8
        // to 5.
        hours.findViewById<android.view.View>(R.id.okay_cta).performClick()
        // Hands the time picker's result back to the form, just as pickDays does for the date.
        shadowOf(form).receiveResult(times.intent, shadowOf(hours).resultCode, shadowOf(hours).resultIntent)
        assertEquals("08:00 AM - 05:00 PM", form.findViewById<TextView>(jobui.R.id.one_time_job_time).text.toString())
        next(form)
        // A single advance reaches page 2, which shows that the days page is skipped for a
        // one-time job.
        assertEquals(2, form.pageNo)
        form.descriptionFragment.titleInput.setText("Saturday sitter")
        form.descriptionFragment.descriptionInput.setText("One afternoon.")
        next(form)
        idleUntil { form.isFinishing }
        val job = JobRoutes.of(server.state()).postedBy(seeker.id).single()
        assertEquals("O", job.get("jobType").asString)
        // The start is the picked day plus the first hour in 24-hour form, so 08:00 AM becomes
        // "T08:00".
        assertEquals(day + "T08:00", job.get("jobStartDate").asString)
        // The end uses the same day, and 05:00 PM becomes "T17:00".
        assertEquals(day + "T17:00", job.get("jobEndDate").asString)
    }
}

/**
 * The date picker the form opened: the calendar's open days at [places] (counted from today) are tapped, OK for a
 * range, and its answer goes back to the form.
 */
fun pickDays(form: JobActivity, vararg places: Int): Intent {
    // Takes, and so consumes, the activity the form last launched for a result, which is why the
    // caller must click a date button first.
    val picker = shadowOf(form).nextStartedActivityForResult
    assertEquals(DateTimePickerActivity::class.java.name, picker.intent.component!!.className)
    // The picker is built from the form's own intent, so it receives the mode and any other extras
    // the form set.
    val dates = Robolectric.buildActivity(DateTimePickerActivity::class.java, picker.intent).setup().get()
    // single() fails the test unless the picker holds exactly one RecyclerView, the calendar.
    val days = views(dates.window.decorView).filterIsInstance<RecyclerView>().single()
    for (place in places) {
        // Measure and layout with a fixed 1000 by 3000 box make the RecyclerView create its cells.
        // This is redone before every tap, so the enabled cells are counted as they stand after
        // the previous tap.
        days.measure(0, 0)
        days.layout(0, 0, 1000, 3000)
        (0 until days.childCount).map { days.getChildAt(it) }.filter { it.isEnabled }[place].performClick()
    }
    // Only a range needs OK. The wait below relies on a single-day picker finishing on the tap
    // alone.
    if (places.size > 1) dates.findViewById<android.view.View>(R.id.okay_cta).performClick()
    idleUntil { dates.isFinishing }
    // Passes the picker's result code and intent to the form, as if the picker had returned to it.
    shadowOf(form).receiveResult(picker.intent, shadowOf(dates).resultCode, shadowOf(dates).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    // Returns the picker's answer so that tests can compare its start_date, end_date and start_day
    // with the form and with the posted job.
    return shadowOf(dates).resultIntent
}
