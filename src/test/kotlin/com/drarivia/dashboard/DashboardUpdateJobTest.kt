/*
 * Drives the job-customising screen through one failed update against the backend started for each
 * test. The edit helper puts the job and action context on DashboardUpdateJobActivity's class,
 * opens the screen with the matching title and description extras, replaces both texts and presses
 * update. The test then waits on the main looper for the server's toast before checking the fields
 * and their length caps.
 */
package com.drarivia.dashboard

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.dashboard.model.HiringContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Customising a job from the dashboard (its kept edit is DashboardFragmentTest's): a job the server doesn't hold leaves
 * the fields open with the server's reason, and the fields keep to their lengths.
 */
@RunWith(HostRunner::class)
class DashboardUpdateJobTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend, and
     * tearDown stops it.
     */
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    /**
     * Returns the screen just after update is pressed, while the request is still pending and the
     * title field is disabled.
     */
    private fun edit(jobId: Long): DashboardUpdateJobActivity {
        // These are shared class-level fields, so each call sets both before the activity is
        // built; id 42 is the job the server answers "No such job." for.
        DashboardUpdateJobActivity.mJob = HiringContent.Job(jobId, "Sitter", "Two kids")
        DashboardUpdateJobActivity.mActionContext = "dashboard"
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardUpdateJobActivity::class.java)
            .putExtra("job_title", "Sitter").putExtra("job_description", "Two kids")
        val activity = Robolectric.buildActivity(DashboardUpdateJobActivity::class.java, intent).setup().get()
        // Checks that the screen opened in its customise mode with the title extra already in the
        // field, before any edit.
        assertEquals("Customize your job post", activity.titleView!!.text.toString())
        assertEquals("Sitter", activity.titleInput!!.text.toString())
        activity.titleInput!!.setText("After-school sitter")
        activity.descriptionInput!!.setText("Two kids, homework help")
        shadowOf(activity).clickMenuItem(ids.ViewIds.action_update)
        assertFalse(activity.titleInput!!.isEnabled)
        return activity
    }

    @Test fun aJobTheServerDoesNotHoldOpensTheFieldsAgainWithItsReason() {
        val activity = edit(42)
        // The server's answer arrives asynchronously, so this polls until a toast exists before
        // reading its text.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No such job.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.titleInput!!.isEnabled)
        assertTrue(activity.descriptionInput!!.isEnabled)
        // On failure the screen stays open rather than finishing.
        assertFalse(activity.isFinishing)

        // Titles are kept to 100 characters and descriptions to 850.
        activity.titleInput!!.setText("t".repeat(120))
        activity.descriptionInput!!.setText("d".repeat(900))
        // 120 characters typed leave 100, and 900 leave 850: the inputs cut anything past their
        // limits.
        assertEquals(100, activity.titleInput!!.text.length)
        assertEquals(850, activity.descriptionInput!!.text.length)
    }
}
