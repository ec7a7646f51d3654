package com.drarivia.sdk.general

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.member.MessageManager
import app.member.MessageNotifier
import app.member.MessageSummary
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.MessageRoutes
import java.time.Duration

/**
 * The message service: five seconds after a pushed message's note, the notifier's refresh starts the service, which
 * fetches the member's inbox counts from the server (message/inbox/bucket) and stops once both answers are in.
 */
@RunWith(HostRunner::class)
class MessageServiceTest {
    @Test fun aMessageNoteRefreshesTheInboxThroughTheService() {
        val server = startBackend()
        try {
            val member = signIn(server, "inbox@example.com", "SEEKER")
            val sender = server.state().addMember("sam@example.com", "secret12", JsonObject())
            val message = JsonObject().apply { addProperty("senderId", sender.id) }
            MessageRoutes.of(server.state()).threads.add(JsonObject().apply {
                addProperty("threadId", "t1"); addProperty("senderId", sender.id); addProperty("recipientId", member.id)
                add("messages", JsonArray().apply { add(message) })
            })
            val application = ApplicationProvider.getApplicationContext<Application>()
            MessageManager.instance = null
            MessageManager.filteredThreads = null
            MessageNotifier(MessageManager.getInstance())
                .process(JSONObject().put("body", "Hello").put("threadId", "t1").put("jobId", "12"), application)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

            val started = shadowOf(application).nextStartedService
            assertEquals(ServiceManager::class.java.name, started.component!!.className)
            Robolectric.buildService(ServiceManager::class.java, started).create().startCommand(0, 1)
            idleUntil { MessageManager.filteredThreads?.size == 2 }
            assertEquals(listOf(1, 1), MessageManager.filteredThreads.map { (it as MessageSummary).unreadCount })
            var stopped: Intent? = null
            idleUntil { stopped = stopped ?: shadowOf(application).nextStoppedService; stopped != null }
            assertEquals(ServiceManager::class.java.name, stopped!!.component!!.className)
        } finally {
            signOut(server)
        }
    }
}
