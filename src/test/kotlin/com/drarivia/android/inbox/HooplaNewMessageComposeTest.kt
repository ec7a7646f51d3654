/*
 * Checks the compose screen that a family uses to write to a caregiver. The title must name the
 * caregiver from the provider_name extra. The job shown must be the family's posted job whose care
 * type equals the service_id extra. The send button must be enabled only while the message is not
 * empty. Sending must create exactly one thread on the backend that carries the job id, the
 * recipient, the sender and the body, after which the screen finishes.
 */
package com.drarivia.android.inbox

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.MessageRoutes

/** A family writes to a caregiver from the Hoopla compose screen about the job of the caregiver's care type it posted through the app. */
@RunWith(HostRunner::class)
class HooplaNewMessageComposeTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aFamilyWritesAboutItsJobOfTheCaregiversCareType() {
        val family = signIn(server, "dana@example.com", "SEEKER")
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        // A job of another care type is posted as well, so the screen has to choose a job by its
        // care type and pass this one over.
        postJobThroughTheApp(server, "PETCAREXX", "Dog walker")
        val sitterJob = postJobThroughTheApp(server, "CHILDCARE", "After-school sitter")
        // recipient_id is put as a Long, although the backend's member id is an Int, and
        // service_id is the care type of the second job.
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaNewMessageComposeActivity::class.java)
            .putExtra("recipient_id", caregiver.id.toLong()).putExtra("provider_name", "Pat").putExtra("service_id", "CHILDCARE")
        val screen = Robolectric.buildActivity(HooplaNewMessageComposeActivity::class.java, intent).setup().visible().get()
        assertEquals("Message to Pat", screen.findViewById<TextView>(R.id.title).text.toString())
        idleUntil { screen.findViewById<View>(R.id.job_container).visibility == View.VISIBLE }
        assertEquals("After-school sitter", screen.findViewById<TextView>(R.id.job_title).text.toString())

        val send = screen.findViewById<Button>(R.id.send)
        val message = screen.findViewById<EditText>(R.id.message)
        // Typing and then clearing checks that the button goes back to disabled, not merely that
        // it starts that way.
        message.setText("Hi")
        message.setText("")
        assertFalse(send.isEnabled)
        message.setText("Are you free after school?")
        assertTrue(send.isEnabled)
        send.performClick()
        val threads = MessageRoutes.of(server.state()).threads
        idleUntil { screen.isFinishing }
        // single() fails if the send created no thread or more than one.
        val sent = threads.single()
        assertEquals(caregiver.id, sent.get("recipientId").asInt)
        assertEquals(sitterJob, sent.get("jobId").asLong)
        assertEquals("Are you free after school?", sent.getAsJsonArray("messages").single().asJsonObject.get("body").asString)
        assertEquals(family.id, sent.get("senderId").asInt)
    }
}
