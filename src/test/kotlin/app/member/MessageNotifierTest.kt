/*
 * Drives two pushed messages for the same job through FcmIntentService while a seeker is signed in
 * against the local backend, then reads the notification posted under id 12 from Robolectric's
 * NotificationManager shadow. The backend starts when the class is constructed, signIn ties the
 * member to it, and signOut after each test ends that session. The checks cover the unread count
 * in the title and the order of the listed lines.
 */
package app.member

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.general.fcm.FcmIntentService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The message note: messages of one job pushed to the signed-in member (FcmIntentService) are grouped under one
 * notification (the job's id) that counts the thread's unread messages and lists them newest first.
 */
@RunWith(HostRunner::class)
class MessageNotifierTest {
    /**
     * Built with each test instance, before the test method runs, so signIn below can reach it.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /**
     * The service is created directly, so onMessageReceived is called by hand with each
     * RemoteMessage.
     */
    @Test fun messagesOfAJobShareOneNote() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        signIn(server, "note@example.com", "SEEKER")
        val service = Robolectric.buildService(FcmIntentService::class.java).create().get()
        for (body in listOf("Are you free Monday?", "And Tuesday?")) {
            // Both messages share threadId t-1 and jobId 12; the jobId is the number the
            // notification is looked up by below.
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").addData("body", body)
                .addData("threadId", "t-1").addData("jobId", "12").build())
        }
        // getNotification(12) finds the notification posted with id 12, the number sent as the
        // jobId string.
        val note = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(12)
        // Two messages give the title "2 " followed by the new_messages string.
        assertEquals("2 " + context.getString(com.drarivia.android.careview.R.string.new_messages), note.extras.getString(Notification.EXTRA_TITLE))
        // The message sent second is listed first, so the lines run newest first.
        assertEquals(listOf("And Tuesday?", "Are you free Monday?"), note.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() })
    }
}
