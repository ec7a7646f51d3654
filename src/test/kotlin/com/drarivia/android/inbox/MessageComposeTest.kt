/*
 * Robolectric tests that drive MessageComposeActivity against a backend started for the test,
 * checking what the server stores as message threads. Most tests reach the compose screen through
 * composeFromProfile, which opens a caregiver's profile from a plain host activity and taps its
 * message button. Each test fills the fields, presses the send menu item, then polls MessageRoutes
 * for the threads recorded in the server's state. Popups are found by the "caredialog" fragment
 * tag through popover. The later tests attach a posted job, then recreate or pause and resume the
 * screen before sending.
 */
package com.drarivia.android.inbox

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendState
import stubs.backend.MessageRoutes

/**
 * A family writes to a caregiver from the caregiver's profile: its message button opens the classic compose screen, a
 * message without a subject is refused and a full one is kept by the server as a new thread; a job the family posted
 * through the app shows with its start and goes with the message.
 */
@RunWith(HostRunner::class)
class MessageComposeTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend and
     * starts with no members or threads.
     */
    private val server = startBackend()

    /**
     * Runs after every test and signs out against this test's server.
     */
    @After fun tearDown() = signOut(server)

    /**
     * Waits until the fragment tagged "caredialog" is attached, then returns it. The cast makes
     * the test fail if a different fragment type holds that tag.
     */
    private fun popover(screen: MessageComposeActivity): PopoverView {
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        return screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
    }

    /** The caregiver's profile, opened as a search result opens it; its message button opens the compose screen. */
    private fun composeFromProfile(caregiver: BackendState.Member): MessageComposeActivity {
        // Robolectric only records activities started from this host, so the profile intent is
        // read back with nextStartedActivity rather than being launched.
        val results = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProviderProfileActivity.show(results, caregiver.id.toLong(), "CHILDCARE")
        val profile = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(results).nextStartedActivity)
            .setup().visible().get()
        // The button is tapped only after the view model holds the loaded profile.
        idleUntil { profile.mViewModel.providerProfile != null }
        profile.findViewById<View>(R.id.provider_profile_fab).performClick()
        // The intent the button recorded is built into a real compose screen, set up and made
        // visible so that its menu and views respond to clicks.
        val started = shadowOf(profile).nextStartedActivity
        return Robolectric.buildActivity(MessageComposeActivity::class.java, started).setup().visible().get()
    }

    @Test fun aMessageWithoutSubjectIsRefusedAndAFullOneIsSent() {
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        signIn(server, "dana@example.com", "SEEKER")
        val screen = composeFromProfile(caregiver)

        // Only the body is filled, so the send is refused for the empty subject.
        screen.findViewById<EditText>(R.id.message).setText("Are you free on Friday?")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        val refused = popover(screen)
        assertEquals("Please enter a subject.", refused.description)
        refused.dismiss()
        // dismiss() removes the dialog fragment asynchronously. Idling the main looper completes
        // that removal, so the later lookup by the same tag cannot return this stale popup.
        shadowOf(Looper.getMainLooper()).idle()
        // A refused send must reach the server as no thread at all.
        assertTrue(MessageRoutes.of(server.state()).threads.isEmpty())

        screen.findViewById<EditText>(R.id.subject).setText("Friday evening")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        // The list reference is taken once and polled below, so it must be the live list the
        // server appends to.
        val threads = MessageRoutes.of(server.state()).threads
        // Waits for both the stored thread and the confirmation popup, which comes after the
        // server's answer.
        idleUntil { threads.isNotEmpty() && screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        // single() also fails if the send produced more than one thread.
        val sent = threads.single()
        assertEquals(caregiver.id, sent.get("recipientId").asInt)
        assertEquals("Friday evening", sent.get("subject").asString)
        assertEquals("Are you free on Friday?", sent.get("body").asString)
        val notice = popover(screen)
        assertEquals("Your message has been sent.", notice.description)
        notice.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the confirmation finishes the screen and hands back RESULT_OK.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun aFamilyWritesAboutItsJob() {
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        // Only the second component of the pair, the job id, is used.
        val (_, jobId) = postJobThroughApp(server, "After-school sitter")
        val screen = composeFromProfile(caregiver)
        val includeJob = screen.findViewById<TextView>(R.id.include_your_job)
        // The include-job link becomes visible only after the posted job has loaded, so it is not
        // clicked before then.
        idleUntil { includeJob.visibility == View.VISIBLE }

        includeJob.performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.subject).visibility)
        val card = screen.findViewById<FrameLayout>(R.id.profile_card)
        assertEquals("After-school sitter", card.findViewById<TextView>(R.id.msg_detail_job_title).text.toString())
        // The card shows the job's start as weekday, month, day and year, followed by the time
        // after a bar.
        assertEquals("Monday, Dec 21 2026 | 09:00 AM", card.findViewById<TextView>(R.id.msg_detail_job_date).text.toString())
        screen.findViewById<EditText>(R.id.message).setText("Would you like to hear more?")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        val threads = MessageRoutes.of(server.state()).threads
        idleUntil { threads.isNotEmpty() }
        assertEquals(jobId, threads.single().get("jobId").asLong)
        assertEquals("After-school sitter", threads.single().get("subject").asString)
    }

    @Test fun anAttachedJobStaysWithTheMessageWhenTheDeviceTurns() {
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        val (_, jobId) = postJobThroughApp(server, "After-school sitter")
        val screen = composeFromProfile(caregiver)
        val includeJob = screen.findViewById<TextView>(R.id.include_your_job)
        idleUntil { includeJob.visibility == View.VISIBLE }
        includeJob.performClick()

        // The system keeps the screen's state and builds it anew, as a turn of the device does.
        val saved = Bundle()
        // Fills the bundle just as the system would before destroying the screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, saved)
        // Builds a new screen from the same intent and passes it the saved bundle, as the system
        // does after a rotation.
        val turned = Robolectric.buildActivity(MessageComposeActivity::class.java, screen.intent).setup(saved).visible().get()
        // The restored screen loads the job again before its link and card show.
        idleUntil { turned.findViewById<View>(R.id.include_your_job).visibility == View.VISIBLE }
        val card = turned.findViewById<FrameLayout>(R.id.profile_card)
        assertEquals("After-school sitter", card.findViewById<TextView>(R.id.msg_detail_job_title).text.toString())
        turned.findViewById<EditText>(R.id.message).setText("Would you like to hear more?")
        shadowOf(turned).clickMenuItem(R.id.action_send)
        val threads = MessageRoutes.of(server.state()).threads
        idleUntil { threads.isNotEmpty() }
        // The job attached before the recreation must still reach the server with the message.
        assertEquals(jobId, threads.single().get("jobId").asLong)
    }

    @Test fun anAttachedJobCannotBePickedAgainAfterTheScreenResumes() {
        val caregiver = member(server, "pat@example.com", "Pat", "PROVIDER")
        postJobThroughApp(server, "After-school sitter")
        val screen = composeFromProfile(caregiver)
        val includeJob = screen.findViewById<TextView>(R.id.include_your_job)
        idleUntil { includeJob.visibility == View.VISIBLE }
        includeJob.performClick()

        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(screen)
        instrumentation.callActivityOnResume(screen)
        // includeJob is a view of the same activity instance. After pause and resume it stays
        // unclickable, so the job cannot be attached twice.
        assertFalse(includeJob.isClickable)
    }
}
