/*
 * Robolectric tests of NewMessageComposeActivity, which is started directly with extras naming the
 * recipient, display name, service profile, service and job. composeAboutAJob signs the family in,
 * creates the caregiver and posts a job through the app. It then returns the activity's
 * controller, so tests can drive lifecycle steps as well as read the screen. Tests type into
 * message_text, press the send_message menu item and read the server's stored threads, the toast
 * and the activity result.
 */
package com.drarivia.android.inbox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.careui.views.ViewsJobMiniCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendState
import stubs.backend.MessageRoutes

/** A family writes a first message to a caregiver from the classic compose screen; the job it posted through the app is attached. */
@RunWith(HostRunner::class)
class NewMessageComposeTest {
    /**
     * A fresh backend for each test instance, so every test finds exactly one thread after its
     * send.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /** Dana, signed in, writes to Pat about the job she posted through the app. */
    private fun composeAboutAJob(): Triple<ActivityController<NewMessageComposeActivity>, BackendState.Member, Long> {
        // Signing in first makes the job that follows a posting by this signed-in family.
        signIn(server, "dana@example.com", "SEEKER")
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        val jobId = postJobThroughTheApp(server, "CHILDCARE", "After-school sitter")
        // The job_id extra attaches the just-posted job. The service profile id is a fixed value
        // that none of these tests checks.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewMessageComposeActivity::class.java)
            .putExtra("recipient_id", caregiver.id.toLong()).putExtra("provider_name", "Pat")
            .putExtra("service_profile_id", 7L).putExtra("service_id", "CHILDCARE").putExtra("job_id", jobId)
        // The controller is returned instead of the activity so that tests can pause, stop and
        // resume the same instance.
        return Triple(Robolectric.buildActivity(NewMessageComposeActivity::class.java, intent).setup().visible(), caregiver, jobId)
    }

    @Test fun anEmptyMessageIsRefusedAndOneAboutTheJobIsSent() {
        val (controller, caregiver, jobId) = composeAboutAJob()
        val screen = controller.get()
        assertEquals("Message to Pat", screen.title.toString())
        val card = screen.findViewById<ViewsJobMiniCard>(R.id.selected_job)
        // The card shows the job title only once the job named by job_id has loaded, so the test
        // waits for both visibility and the title.
        idleUntil { card.visibility == View.VISIBLE && card.message == "After-school sitter" }

        shadowOf(screen).clickMenuItem(R.id.send_message)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val refused = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        assertEquals("Please enter a message.", refused.description)
        refused.dismiss()
        // Completes the asynchronous dismissal before the second send.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<EditText>(R.id.message_text).setText("Would you like to hear more?")
        shadowOf(screen).clickMenuItem(R.id.send_message)
        // The screen finishes only after a successful send, so once it is finishing the thread can
        // be read.
        idleUntil { screen.isFinishing }
        val sent = MessageRoutes.of(server.state()).threads.single()
        assertEquals(caregiver.id, sent.get("recipientId").asInt)
        assertEquals(jobId, sent.get("jobId").asLong)
        assertEquals("Would you like to hear more?", sent.get("body").asString)
        assertEquals("Great! Your message has been sent.", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent must carry the thread id the server created, under the "ThreadId" key.
        assertEquals(sent.get("threadId").asString, shadowOf(screen).resultIntent.getStringExtra("ThreadId"))
        assertEquals(jobId, shadowOf(screen).resultIntent.getLongExtra("job_id", 0L))
    }

    /** The family leaves for another app and comes back before sending; the attached job goes with the message. */
    @Test fun theAttachedJobStaysWhenTheScreenIsLeftAndResumed() {
        val (controller, _, jobId) = composeAboutAJob()
        val screen = controller.get()
        val card = screen.findViewById<ViewsJobMiniCard>(R.id.selected_job)
        idleUntil { card.visibility == View.VISIBLE && card.message == "After-school sitter" }

        // Runs the same activity instance through a full leave-and-return cycle without recreating
        // it.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The same card view still shows the job after the return.
        assertEquals(View.VISIBLE, card.visibility)
        screen.findViewById<EditText>(R.id.message_text).setText("Would you like to hear more?")
        shadowOf(screen).clickMenuItem(R.id.send_message)
        idleUntil { screen.isFinishing }
        // If jobId is missing, ?. gives null and the comparison with jobId fails.
        assertEquals(jobId, MessageRoutes.of(server.state()).threads.single().get("jobId")?.asLong)
    }
}
