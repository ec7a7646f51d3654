/*
 * Drives JobPickerActivity for signed-in seekers and for a visitor with no session. Sign-in lives
 * in the SessionState singleton, which signOut clears before and after every test so that no
 * session carries over into the next test. Rows are tapped with release, and the launched form is
 * read with nextStartedActivityForResult. In the housekeeping test, that JobActivity is built by
 * hand from the picker's intent, filled in, and its answer is handed back to the picker with
 * receiveResult. Every form launch checked here uses request code 100.
 */
package com.drarivia.prematch.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.postajob.PostAJobActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import app.member.SessionState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes

/** Posting a job starts at the job picker: the kind of job picked opens its form, and the job posted comes back. */
@RunWith(HostRunner::class)
class JobPickerTest {
    /**
     * A fresh server is created for each test instance and is stopped in tearDown.
     */
    private val server = startBackend()

    /**
     * Annotated both Before and After, so every test starts as a visitor unless it signs in, and
     * leaves the shared singleton that way.
     */
    @Before @After fun signOut() {
        (SessionState.getInstance() as SessionState).authToken = null
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @After fun tearDown() {
        server.stop()
    }

    /**
     * The job_update_notification extra is given to the picker, and the first test checks that the
     * picker passes it on to the form.
     */
    private fun open(): JobPickerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobPickerActivity::class.java)
            .putExtra("job_update_notification", true)
        return Robolectric.buildActivity(JobPickerActivity::class.java, intent).setup().get()
    }

    @Test fun aSeekerPicksHousekeepingAndPostsTheJob() {
        val seeker = signIn(server, "sue@example.com", "SEEKER")
        val picker = open()
        // The rows appear only once the picker has loaded, so the test waits for one to exist.
        idleUntil { picker.findViewById<View>(R.id.house_keeper_layout) != null }
        assertEquals("Post a Job", picker.title.toString())
        // The plain seeker's account offers no backup care, so its row is hidden.
        idleUntil { picker.findViewById<View>(R.id.backup_care_layout).visibility == View.GONE }

        // The row is tapped with raw touch events through release rather than performClick.
        release(picker, R.id.house_keeper_layout)
        val form = shadowOf(picker).nextStartedActivityForResult
        assertEquals(JobActivity::class.java.name, form.intent.component!!.className)
        // The form is launched under request code 100, the same code under which its answer is
        // later handed back.
        assertEquals(100, form.requestCode)
        assertEquals("HOUSEKEEP", form.intent.getStringExtra("job_type"))
        assertTrue(form.intent.getBooleanExtra("job_update_notification", false))

        // Seeded after the picker has launched the form but before the form is built, because the
        // form loads its setup when it is created.
        JobRoutes.of(server.state()).postPages["HOUSEKEEP"] = JsonParser.parseString("""{"zip":"02451",
            "attributeGroups":[{"title":"Pay","attributes":[{"id":"hourlyRate","label":"Hourly rate","value":"20,30"}]}]}""").asJsonObject
        // Built from the picker's intent, so the form receives the HOUSEKEEP job type and the
        // notification extra.
        val job = Robolectric.buildActivity(JobActivity::class.java, form.intent).setup().get()
        idleUntil { "Hourly rate" in visibleTexts(job.window.decorView) }
        job.findViewById<View>(jobui.R.id.choose_start_date).performClick()
        pickDays(job, 7, 21)
        // Same as the other file's next helper, used twice to reach the description inputs.
        repeat(2) { job.findViewById<View>(jobui.R.id.next).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        job.descriptionFragment.titleInput.setText("Weekly housekeeper")
        job.descriptionFragment.descriptionInput.setText("Cleaning on Mondays.")
        job.findViewById<View>(jobui.R.id.next).performClick()
        idleUntil { job.isFinishing }
        val posted = JobRoutes.of(server.state()).postedBy(seeker.id).single()
        assertEquals("HOUSEKEEP", posted.get("serviceType").asString)
        assertEquals("Weekly housekeeper", posted.get("jobTitle").asString)

        // The form's answer closes the picker with it.
        shadowOf(picker).receiveResult(form.intent, Activity.RESULT_OK, shadowOf(job).resultIntent)
        // Receiving RESULT_OK from the form finishes the picker.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker forwards the posted job's id as its own result.
        assertEquals(posted.get("jobId").asLong, shadowOf(picker).resultIntent.getLongExtra("job_id", 0))
    }

    @Test fun aSeekerWhosePlanHasBackupCareSeesItsRowWhichOpensTheCareOnCallForm() {
        // The flag is set on the profile before the picker opens, so the backup-care row is shown.
        signIn(server, "bea@example.com", "SEEKER").profile.addProperty("backupCareEnabled", true)
        val picker = open()
        idleUntil { picker.findViewById<View>(R.id.backup_care_layout).visibility == View.VISIBLE }
        release(picker, R.id.backup_care_layout)
        val form = shadowOf(picker).nextStartedActivityForResult
        assertEquals(JobActivity::class.java.name, form.intent.component!!.className)
        assertEquals(100, form.requestCode)
        // The backup-care row opens the same JobActivity, with the CARE_ON_CALL job type.
        assertEquals("CARE_ON_CALL", form.intent.getStringExtra("job_type"))
    }

    @Test fun childCareOpensTheSeekersOwnSteps() {
        signIn(server, "sue@example.com", "SEEKER")
        val picker = open()
        release(picker, R.id.child_care_layout)
        val steps = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PostAJobActivity::class.java.name, steps.intent.component!!.className)
        // Child care opens PostAJobActivity, and the type goes in an extra named serviceType, not
        // job_type.
        assertEquals("CHILDCARE", steps.intent.getStringExtra("serviceType"))
        assertEquals(100, steps.requestCode)
    }

    @Test fun aVisitorMeetsTheGateAndNotNowClosesThePicker() {
        // No member is signed in here, so the picker shows its sign-in gate.
        val picker = open()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker's title stays hidden while the gate is up.
        assertEquals(View.GONE, picker.findViewById<TextView>(R.id.title).visibility)
        val gate = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(gate.isShowing)
        // The negative button declines the gate.
        gate.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        // isGated stays true even after the picker finishes.
        assertTrue(picker.isGated)
    }

    @Test fun aVisitorWhoSignsInAtTheGateGetsThePicker() {
        val picker = open()
        shadowOf(Looper.getMainLooper()).idle()
        val gate = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button launches the visitor home screen for a result.
        gate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val welcome = shadowOf(picker).nextStartedActivityForResult
        assertEquals(com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity::class.java.name, welcome.intent.component!!.className)
        // The session is set before the result arrives, so the picker finds a signed-in member
        // when it handles the answer.
        signIn(server, "sue@example.com", "SEEKER")
        // A RESULT_OK with no data is enough to reopen the picker.
        shadowOf(picker).receiveResult(welcome.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!picker.isFinishing && !picker.isGated)
        // Once the gate is passed, the title shows again and the rows are built.
        assertEquals(View.VISIBLE, picker.findViewById<TextView>(R.id.title).visibility)
        assertTrue(picker.findViewById<View>(R.id.child_care_layout) != null)
    }
}

/** A finger pressed on the picker's row and lifted, which picks the row's care type. */
fun release(picker: JobPickerActivity, row: Int) {
    // Both events share this down time, and the up event follows 50 ms later.
    val now = SystemClock.uptimeMillis()
    val view = picker.findViewById<View>(row)
    // (1, 1) lies near the row's top-left corner, in the row's own coordinates, with no meta keys
    // held.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    // Idles the looper so that whatever the touch queued has run before the caller reads the
    // launched activity.
    shadowOf(Looper.getMainLooper()).idle()
}
