package com.drarivia.sdk.general

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.member.MessageManager
import app.member.MessageSummary
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.inbox.familyWrites
import com.drarivia.android.inbox.member
import com.drarivia.android.inbox.switchTo
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signOut
import com.drarivia.sdk.general.fcm.FcmIntentService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import selection.JobScheduler2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The message service: five seconds after a pushed message reaches the push service and its message notifier, the
 * notifier's refresh starts the service, which fetches the member's inbox counts from the server
 * (message/inbox/bucket) and stops once both answers are in.
 */
@RunWith(HostRunner::class)
class MessageServiceTest {
    @Test fun aMessageNoteRefreshesTheInboxThroughTheService() {
        val server = startBackend()
        try {
            // The message statics start empty, as in a new process (Robolectric keeps one class loader for all tests).
            MessageManager.instance = null
            MessageManager.notifier = null
            MessageManager.filteredThreads = null
            JobScheduler2.instance = null
            // Sam writes to the member through the app's compose screen; the member is signed in when the note comes.
            val me = member(server, "inbox@example.com", "Ina", "PROVIDER")
            val thread = familyWrites(server, member(server, "sam@example.com", "Sam", "SEEKER"), me, "Hello")
            switchTo(server, me)
            val application = ApplicationProvider.getApplicationContext<Application>()
            Robolectric.buildService(FcmIntentService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("sender@fcm.example")
                .addData("body", "Hello").addData("threadId", thread.get("threadId").asString).addData("jobId", "12").build())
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
