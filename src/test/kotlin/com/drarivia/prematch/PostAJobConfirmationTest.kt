/*
 * Checks PostAJobConfirmationActivity when it is started with a ProviderProfile built from
 * PETCAREXX provider details. Its texts name the caregiver and the city. Its ok button starts
 * JobPickerActivity. Its not-now text finishes the screen with RESULT_OK and a job_id of 0.
 */
package com.drarivia.prematch

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.startBackend
import com.drarivia.prematch.ui.PostAJobConfirmationActivity
import com.drarivia.safety.signIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The offer to post a job before contacting a caregiver: it names the caregiver, posts a job, or goes on without one. */
@RunWith(HostRunner::class)
class PostAJobConfirmationTest {
    /**
     * The provider details are built once per test instance and parsed into a JSONObject each time
     * open() runs.
     */
    private val details = providerDetailsJson("PETCAREXX")

    /**
     * setup() creates, starts and resumes the activity, so its views can be read at once; the
     * profile travels under the "profile" extra.
     */
    private fun open(): PostAJobConfirmationActivity = Robolectric.buildActivity(PostAJobConfirmationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PostAJobConfirmationActivity::class.java)
            .putExtra("profile", ProviderProfile(JSONObject(details), true))).setup().get()

    @Test fun itNamesTheCaregiverAndEitherPostsAJobOrGoesOnWithoutOne() {
        val server = startBackend()
        try {
            // Signing in comes before open(), so the session already exists when the activity is
            // created inside it.
            signIn(server, "pat@example.com", "SEEKER")
            val offer = open()
            assertEquals("Ann B.", offer.findViewById<TextView>(R.id.provider_name).text.toString())
            assertEquals("Austin, TX", offer.findViewById<TextView>(R.id.provider_address).text.toString())
            assertTrue(offer.findViewById<TextView>(R.id.secondary_description).text.contains("with Ann B."))
            assertEquals("Not now", offer.findViewById<TextView>(R.id.not_now_text).text.toString())

            offer.findViewById<TextView>(R.id.ok_button).performClick()
            // nextStartedActivity removes the recorded Intent as it reads it, so the ok click is
            // checked here before the not-now click below.
            assertEquals("com.drarivia.prematch.ui.JobPickerActivity", shadowOf(offer).nextStartedActivity.component!!.className)

            offer.findViewById<TextView>(R.id.not_now_text).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(offer).resultCode)
            // The -1 default would show if the extra were absent, so reading 0 proves the result
            // Intent carries an explicit job_id of 0.
            assertEquals(0, shadowOf(offer).resultIntent.getIntExtra("job_id", -1))
            assertTrue(offer.isFinishing)
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the backend running into
            // the next test.
            server.stop()
        }
    }
}
