/*
 * Drives the hiring information screen through intent extras alone. A seeker signs in, a caregiver
 * is added straight into the stub server's state, and that caregiver's id is passed as the service
 * profile id. The screen must fetch the caregiver, start the hired-contact screen and finish
 * itself. The test then builds that contact screen from the recorded intent and reads its three
 * fields.
 */
package com.drarivia.matching

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.matching.ui.hiring.view.HiredContactActivity
import com.drarivia.matching.ui.hiring.view.HiringInformationActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The hiring information: with a caregiver's service profile it fetches them and opens their contact, which shows them. */
@RunWith(HostRunner::class)
class HiringInformationTest {
    /**
     * Builds and fully sets up the activity from an explicit intent, which the caller fills
     * through the extras lambda.
     */
    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(HiringInformationActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HiringInformationActivity::class.java).apply(extras)).setup().get()

    @Test fun aCaregiversServiceProfileOpensTheirContactFromTheServer() {
        val server = startBackend()
        try {
            signIn(server, "kim@example.com", "SEEKER")
            val caregiver = server.state().addMember("bo@example.com", "secret12", JsonObject().apply {
                addProperty("firstName", "Bo"); addProperty("lastName", "Lee"); addProperty("phone", "555-0100") })
            val screen = open { putExtra("sitterServiceProfileId", caregiver.id.toLong()).putExtra("jobId", 3L) }
            // Waiting for the screen to finish before reading nextStartedActivity keeps the read
            // from running ahead of the fetch and the start.
            idleUntil { screen.isFinishing }
            val contact = shadowOf(screen).nextStartedActivity
            assertEquals(HiredContactActivity::class.java.name, contact.component!!.className)
            val shown = Robolectric.buildActivity(HiredContactActivity::class.java, contact).setup().get()
            assertEquals(listOf("Bo Lee", "555-0100", "bo@example.com"),
                listOf(R.id.hired_name, R.id.hired_phone, R.id.hired_email).map { shown.findViewById<TextView>(it).text.toString() })
        } finally {
            server.stop()
        }
    }
}
