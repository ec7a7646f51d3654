package com.drarivia.sdk.general.fcm

import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.openHome
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The push service: a signed-in member's pushed message reaches the message notifier (the first of the scheduler's
 * listeners), whose note for the message's job opens the home shell on the messages tab; a new device token is
 * registered with the server for the member; a messaging-platform push about a message thread is kept in the log store
 * as a "Message Received" event.
 */
@RunWith(HostRunner::class)
class PushServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun aPushedMessageShowsItsNoteOpeningTheMessages() {
        val server = startBackend()
        try {
            signIn(server, "push@example.com", "SEEKER")
            val service = Robolectric.buildService(FcmIntentService::class.java).create().get()
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").addData("body", "Anna sent you a message")
                .addData("threadId", "t-9").addData("jobId", "77").addData("jobTitle", "Weekend sitter").build())

            val note = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(77)
            assertEquals("Weekend sitter", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            val opens = shadowOf(note.contentIntent).savedIntent
            openHome(opens).let { assertEquals(it.getString(com.drarivia.android.careview.R.string.navigation_item_messages), shownTab(it)) }
        } finally {
            server.stop()
        }
    }

    @Test fun aNewTokenIsRegisteredAndAThreadPushIsLogged() {
        val server = startBackend()
        try {
            val member = signIn(server, "token@example.com", "SITTER")
            val service = Robolectric.buildService(FcmIntentService::class.java).create().get()
            service.onNewToken("device-token-1")
            idleUntil { server.state().device("device-token-1") != null }
            assertEquals(member.id, server.state().device("device-token-1").memberId)
            assertEquals("ANDROID", server.state().device("device-token-1").fields["osType"])

            val link = "https://www.example.com/inbox?messageThreadId=thread-7"
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").addData("itbl", "{}")
                .addData("uri", "https://links.example.com/?link=" + Uri.encode(link)).build())
            val db = LogRoomDatabase.SINGLETON!!.openHelper.readableDatabase
            idleUntil { db.query("SELECT id FROM LogEvent WHERE message = 'Message Received' AND fields LIKE '%thread-7%'").use { it.count } == 1 }
        } finally {
            server.stop()
        }
    }
}
