package com.drarivia.android.inbox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.JobRoutes
import stubs.backend.MessageRoutes

/** A caregiver writes a new message to a family from the classic compose screen; the server keeps the new thread. */
@RunWith(HostRunner::class)
class MessageComposeTest {
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    private fun popover(screen: MessageComposeActivity): PopoverView {
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        return screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
    }

    @Test fun aMessageWithoutSubjectIsRefusedAndAFullOneIsSent() {
        signIn(server, "pat@example.com", "PROVIDER")
        val family = server.state().addMember("dana@example.com", "secret12", JsonObject())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MessageComposeActivity::class.java)
            .putExtra("recipient_id", family.id.toLong()).putExtra("recipient_name", "Dana").putExtra("is_recipient_provider", false)
        val screen = Robolectric.buildActivity(MessageComposeActivity::class.java, intent).setup().visible().get()
        assertEquals("Message to Dana", screen.title.toString())

        screen.findViewById<EditText>(R.id.message).setText("Are you free on Friday?")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        val refused = popover(screen)
        assertEquals("Please enter a subject.", refused.description)
        refused.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MessageRoutes.of(server.state()).threads.isEmpty())

        screen.findViewById<EditText>(R.id.subject).setText("Friday evening")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        val threads = MessageRoutes.of(server.state()).threads
        idleUntil { threads.isNotEmpty() && screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val sent = threads.single()
        assertEquals(family.id, sent.get("recipientId").asInt)
        assertEquals("Friday evening", sent.get("subject").asString)
        assertEquals("Are you free on Friday?", sent.get("body").asString)
        val notice = popover(screen)
        assertEquals("Your message has been sent.", notice.description)
        notice.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun aFamilyWritesAboutItsJob() {
        val family = signIn(server, "dana@example.com", "SEEKER")
        val caregiver = server.state().addMember("pat@example.com", "secret12", JsonObject())
        JobRoutes.of(server.state()).postJob(JsonObject().apply {
            addProperty("memberId", family.id)
            addProperty("jobTitle", "After-school sitter")
            addProperty("startTime", 1_767_000_000_000L)
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), MessageComposeActivity::class.java)
            .putExtra("recipient_id", caregiver.id.toLong()).putExtra("recipient_name", "Pat")
        val screen = Robolectric.buildActivity(MessageComposeActivity::class.java, intent).setup().visible().get()
        val includeJob = screen.findViewById<TextView>(R.id.include_your_job)
        idleUntil { includeJob.visibility == View.VISIBLE }

        includeJob.performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.subject).visibility)
        val card = screen.findViewById<FrameLayout>(R.id.profile_card)
        assertEquals("After-school sitter", card.findViewById<TextView>(R.id.msg_detail_job_title).text.toString())
        screen.findViewById<EditText>(R.id.message).setText("Would you like to hear more?")
        shadowOf(screen).clickMenuItem(R.id.action_send)
        val threads = MessageRoutes.of(server.state()).threads
        idleUntil { threads.isNotEmpty() }
        assertEquals(1L, threads.single().get("jobId").asLong)
        assertEquals("After-school sitter", threads.single().get("subject").asString)
    }
}
