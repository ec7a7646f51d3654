package app.member

import com.drarivia.android.careview.shownTab
import com.drarivia.android.careview.openHome
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The message note: pushed messages of one job are grouped under one notification (the job's id) that counts the
 * thread's unread messages, lists them newest first, and opens the home shell on its messages tab.
 */
@RunWith(HostRunner::class)
class MessageNotifierTest {
    @Test fun messagesOfAJobShareOneNoteOpeningTheMessages() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val notifier = MessageNotifier(MessageManager.getInstance())
        for (body in listOf("Are you free Monday?", "And Tuesday?")) {
            notifier.process(JSONObject().put("body", body).put("threadId", "t-1").put("jobId", "12"), context)
        }
        val note = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(12)
        assertEquals("2 " + context.getString(com.drarivia.android.careview.R.string.new_messages), note.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("And Tuesday?", "Are you free Monday?"), note.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() })
        val opens = shadowOf(note.contentIntent).savedIntent
        openHome(opens).let { assertEquals(it.getString(com.drarivia.android.careview.R.string.navigation_item_messages), shownTab(it)) }
    }
}
