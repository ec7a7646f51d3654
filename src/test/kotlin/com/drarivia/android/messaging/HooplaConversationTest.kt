/*
 * A Robolectric test that opens HooplaConversationActivity the way a finished video call does,
 * through startConversation on a plain host activity, and builds the screen from the recorded
 * intent. A thread is first created by the family through the compose screen (familyWrites); the
 * session is then switched to the caregiver. The test checks the header name, and sends a reply
 * that the server appends to that same thread's messages array. It then taps the call menu, which
 * must start VideoCallActivity for a result with the thread and the other member's id.
 */
package com.drarivia.android.messaging

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.inbox.videoCall.VideoCallActivity
import com.drarivia.android.inbox.familyWrites
import com.drarivia.android.inbox.member
import com.drarivia.android.inbox.switchTo
import com.drarivia.safety.signOut
import i8.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Hoopla conversation, as the video call opens it after a call (startConversation): the member written to heads
 * it, the thread page shows the thread from the stand-in and sends a reply, and the call menu starts a video call.
 */
@RunWith(HostRunner::class)
class HooplaConversationTest {
    /**
     * A new backend for this test instance, holding the members and the thread created below.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun theThreadShowsARepliesIsSentAndTheMemberCanBeCalled() {
        // Dana writes to Pat through the app's compose screen; Pat opens the thread.
        val family = member(server, "dana@example.com", "Dana", "SEEKER")
        val me = member(server, "pat@example.com", "Pat", "PROVIDER")
        // Signs the family in itself and returns the thread object held in the server's state.
        val thread = familyWrites(server, family, me, "Are you free?")
        val threadId = thread.get("threadId").asString
        // Replies and calls below are made as the caregiver.
        switchTo(server, me)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HooplaConversationActivity.startConversation(host, threadId, "")
        val screen = Robolectric.buildActivity(HooplaConversationActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
        val root = screen.window.decorView
        idleUntil { "Are you free?" in visibleTexts(root) }
        // The header shows the first name and the initial of the last name that member() sets.
        assertEquals("Dana L.", screen.findViewById<TextView>(R.id.name).text.toString())

        screen.findViewById<EditText>(R.id.thread_reply).setText("Yes, on Friday.")
        screen.findViewById<View>(R.id.thread_send).performClick()
        // The object is the server's own thread, so polling its size sees the reply arrive.
        val messages = thread.getAsJsonArray("messages")
        idleUntil { messages.size() == 2 }
        assertEquals("Yes, on Friday.", messages[1].asJsonObject.get("body").asString)
        // The last visible text starting with "Yes" must be the reply just sent, not an older one.
        assertEquals("Yes, on Friday.", visibleTexts(root).last { it.startsWith("Yes") })

        screen.findViewById<View>(R.id.actionBarMenu).performClick()
        val call = shadowOf(screen).nextStartedActivityForResult
        assertEquals(VideoCallActivity::class.java.name, call.intent.component!!.className)
        assertEquals(5001, call.requestCode)
        assertEquals(threadId, call.intent.getStringExtra("message_thread_id"))
        // The call must name the family, the other member of the thread, as the person called.
        assertEquals(family.id.toLong(), call.intent.getLongExtra("other_person", 0L))
    }
}
