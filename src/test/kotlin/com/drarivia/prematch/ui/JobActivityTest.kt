package com.drarivia.prematch.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.DateTimePickerActivity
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
    private val server = startBackend()
    private val seeker = signIn(server, "sue@example.com", "SEEKER")

    @After fun tearDown() {
        server.stop()
    }

    /** The form as a seeker's new-message screen opens it for a child-care job, once the server's setup is shown. */
    private fun openForm(): JobActivity {
        JobRoutes.of(server.state()).postPages["CHILDCARE"] = JsonParser.parseString("""{"zip":"02451",
            "attributeGroups":[{"title":"Pay","attributes":[{"id":"hourlyRate","label":"Hourly rate","value":"15,25"}]}]}""").asJsonObject
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobActivity::class.java)
            .putExtra("job_type", "CHILDCARE").putExtra("job_update_notification", true)
        val form = Robolectric.buildActivity(JobActivity::class.java, intent).setup().get()
        idleUntil { "Hourly rate" in visibleTexts(form.window.decorView) }
        return form
    }

    private fun next(form: JobActivity) {
        form.findViewById<android.view.View>(jobui.R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aRecurringJobIsPostedWithItsDatesZipAndRate() {
        val form = openForm()
        assertEquals("02451", form.findViewById<TextView>(jobui.R.id.location_value).text.toString())
        form.findViewById<android.view.View>(jobui.R.id.choose_start_date).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(DateTimePickerActivity::class.java.name, picker.intent.component!!.className)
        assertEquals("range", picker.intent.getStringExtra("mode"))
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra("start_date", "2027-01-04").putExtra("start_day", "Mon").putExtra("start_date_string", "Jan 4")
            .putExtra("start_year", "2027").putExtra("end_date", "2027-03-26").putExtra("end_day", "Fri")
            .putExtra("end_date_string", "Mar 26"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MON", form.findViewById<TextView>(jobui.R.id.recurring_job_from_day).text.toString())
        next(form)
        next(form)
        form.descriptionFragment.titleInput.setText("After-school sitter")
        form.descriptionFragment.descriptionInput.setText("Two kids, weekdays 3 to 6.")
        next(form)
        idleUntil { form.isFinishing }
        val job = JobRoutes.of(server.state()).postedBy(seeker.id).single()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(job.get("jobId").asLong, shadowOf(form).resultIntent.getLongExtra("job_id", 0))
        assertEquals("CHILDCARE", job.get("serviceType").asString)
        assertEquals("R", job.get("jobType").asString)
        assertEquals("2027-01-04T00:00", job.get("jobStartDate").asString)
        assertEquals("2027-03-26T00:00", job.get("jobEndDate").asString)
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
        assertEquals("Please choose a start date.\nPlease enter a job title.\nPlease enter a job description.", message)
        assertTrue(!form.isFinishing)
        assertTrue(JobRoutes.of(server.state()).postedBy(seeker.id).isEmpty())
    }
}
