/*
 * Checks the enrollment photo step for a newly signed-in seeker against a backend started for each
 * test. The photoStep helper signs in, chooses the seeker enrollment, builds AddPhotoActivity and
 * waits until its photo viewer has loaded photos. One test feeds the viewer a small JPEG as a
 * camera result, waits for the upload and presses next. The other presses the same button with no
 * photo. SessionState, Session and EnrollmentManager are process-wide singletons, so tearDown puts
 * back what the tests change.
 */
package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Button
import android.widget.TextView
import app.member.EnrollmentManager
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.safety.signIn
import g.a.a.w.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The enrollment's photo step: a new seeker's photo, taken with the camera, is uploaded to the server and kept as
 * the session's photo when the sign-up goes on; a skipped photo is remembered.
 */
@RunWith(HostRunner::class)
class AddPhotoTest {
    /**
     * A new instance, and so a new backend, exists for each test method; tearDown stops it.
     */
    private val server = startBackend()
    private val session = SessionState.getInstance() as SessionState
    /**
     * Read when the test instance is built, before photoStep chooses the seeker enrollment, so
     * tearDown can restore it for later tests.
     */
    private val typeBefore = EnrollmentManager.getInstance().enrollmentType

    @After fun tearDown() {
        server.stop()
        session.memberType = ""
        session.authToken = null
        // Resets the photo URL to empty, so the skipped-photo test's empty check does not see an
        // earlier upload.
        Session.getInstance().photoUrl = ""
        EnrollmentManager.getInstance().enrollmentType = typeBefore
    }

    private fun photoStep(): AddPhotoActivity {
        signIn(server, "sam@example.com", "SEEKER")
        chooseSeekerEnrollment()
        val step = Robolectric.buildActivity(AddPhotoActivity::class.java).setup().get()
        // The step is usable only once the viewer's photos are loaded; until then they are null.
        idleUntil { step.photoViewerFragment.photos != null }
        return step
    }

    @Test fun aSeekersPhotoIsUploadedAndGoesOnWithTheSignUp() {
        val step = photoStep()
        val next = step.findViewById<Button>(R.id.photo_next_button)
        assertEquals(step.getString(R.string.add_photo_label_seeker_without_job), step.findViewById<TextView>(R.id.enrollment_photoLabelHeader).text.toString())
        // With no photo, the button reads SKIP; after a photo is added it reads NEXT.
        assertEquals("SKIP", next.text.toString())

        val photo = File(step.cacheDir, "me.jpg")
        // A 30×20 bitmap compressed to JPEG gives a real image file for the upload.
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Request code 1000 with an ImagePath extra stands for what the camera returns to the
        // viewer.
        step.photoViewerFragment.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("ImagePath", photo.path))
        // The upload is asynchronous, and photoAdded turns true only after the server answers.
        idleUntil { step.photoAdded }
        assertEquals(step.getString(R.string.enrollment_addedPhotoLabel), step.findViewById<TextView>(R.id.enrollment_photoLabelHeader).text.toString())
        assertEquals(step.getString(R.string.tap_to_change_photo_caps), step.findViewById<TextView>(R.id.enrollment_addPhotoHeader).text.toString())
        assertEquals("NEXT", next.text.toString())

        next.performClick()
        // The session's photo URL ends with the uploaded file's name.
        assertTrue(Session.getInstance().photoUrl.endsWith("/me.jpg"))
        assertEquals(WebEmbeddedActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
    }

    @Test fun aSkippedPhotoIsRemembered() {
        val step = photoStep()
        // Pressing the button with no photo added counts as a skip.
        step.findViewById<Button>(R.id.photo_next_button).performClick()
        assertTrue(CareBaseApplication.getPreferences().getBoolean("EnrollmentManager.photoSkipped", false))
        assertEquals("", Session.getInstance().photoUrl)
        assertEquals(WebEmbeddedActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
    }
}
