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
import com.drarivia.safety.signIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import i8.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.MessageRoutes

/**
 * The Hoopla conversation, as the video call opens it after a call (startConversation): the member written to heads
 * it, the thread page shows the thread from the stand-in and sends a reply, and the call menu starts a video call.
 */
@RunWith(HostRunner::class)
class HooplaConversationTest {
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    @Test fun theThreadShowsARepliesIsSentAndTheMemberCanBeCalled() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        val family = server.state().addMember("dana@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Dana"); addProperty("lastName", "Lee")
        })
        val thread = JsonObject().apply {
            addProperty("threadId", "hoopla-1"); addProperty("senderId", family.id); addProperty("recipientId", me.id)
            add("messages", JsonArray().apply {
                add(JsonObject().apply { addProperty("messageId", "hoopla-1-1"); addProperty("senderId", family.id); addProperty("body", "Are you free?") })
            })
        }
        MessageRoutes.of(server.state()).threads.add(thread)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HooplaConversationActivity.startConversation(host, "hoopla-1", "")
        val screen = Robolectric.buildActivity(HooplaConversationActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
        val root = screen.window.decorView
        idleUntil { "Are you free?" in visibleTexts(root) }
        assertEquals("Dana L.", screen.findViewById<TextView>(R.id.name).text.toString())

        screen.findViewById<EditText>(R.id.thread_reply).setText("Yes, on Friday.")
        screen.findViewById<View>(R.id.thread_send).performClick()
        val messages = thread.getAsJsonArray("messages")
        idleUntil { messages.size() == 2 }
        assertEquals("Yes, on Friday.", messages[1].asJsonObject.get("body").asString)
        assertEquals("Yes, on Friday.", visibleTexts(root).last { it.startsWith("Yes") })

        screen.findViewById<View>(R.id.actionBarMenu).performClick()
        val call = shadowOf(screen).nextStartedActivityForResult
        assertEquals(VideoCallActivity::class.java.name, call.intent.component!!.className)
        assertEquals(5001, call.requestCode)
        assertEquals("hoopla-1", call.intent.getStringExtra("message_thread_id"))
        assertEquals(family.id.toLong(), call.intent.getLongExtra("other_person", 0L))
    }
}
