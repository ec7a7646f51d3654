package com.drarivia.android.inbox

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.res.R
import app.shared.core.model.videocall.CallManager
import app.shared.core.model.videocall.CallSession
import app.shared.main.ui.ViewIds
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.inbox.videoCall.VideoCallActivity
import com.drarivia.android.inbox.videoCall.VideoCallImageView
import com.drarivia.safety.signIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import com.drarivia.sdk.general.FileUploadService
import stubs.backend.BackendState
import stubs.backend.MessageRoutes
import java.time.Duration
import java.util.Date

/**
 * The video call (VideoCallActivity) from a conversation: its set-up with the stand-in (videoCall/initiate), the
 * caller's screen and its buttons, hanging up (videoCall/end) and the failed state; an incoming call declined, and
 * one handed on too late (missed).
 */
@RunWith(HostRunner::class)
class VideoCallTest {
    private val server = startBackend()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var me: BackendState.Member
    private lateinit var family: BackendState.Member

    @Before fun setUp() {
        me = signIn(server, "pat@example.com", "PROVIDER")
        family = server.state().addMember("dana@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Dana") })
        val uploads = Robolectric.buildService(FileUploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, FileUploadService::class.java), uploads.onBind(Intent()))
        // The ringing tone (a one-second asset) as the player reads it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO)
    }

    @After fun tearDown() = server.stop()

    private fun calls() = MessageRoutes.of(server.state()).calls

    /** The family's thread with the caregiver, kept by the stand-in. */
    private fun thread(threadId: String) {
        val message = JsonObject().apply { addProperty("messageId", "$threadId-1"); addProperty("senderId", family.id); addProperty("body", "Hi") }
        MessageRoutes.of(server.state()).threads.add(JsonObject().apply {
            addProperty("threadId", threadId); addProperty("senderId", family.id); addProperty("recipientId", me.id)
            add("messages", JsonArray().apply { add(message) })
        })
    }

    /** The caregiver's conversation with the family; its video-call button's offer, accepted, starts the call. */
    private fun callFromConversation(threadId: String): VideoCallActivity {
        thread(threadId)
        val intent = Intent(context, ConversationActivity::class.java).putExtra("ThreadId", threadId)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().visible().get()
        idleUntil { "Hi" in visibleTexts(conversation.window.decorView) }
        conversation.findViewById<View>(R.id.video_call).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(conversation).nextStartedActivityForResult
        assertEquals(VideoCallActivity::class.java.name, started.intent.component!!.className)
        assertEquals(10018, started.requestCode)
        return Robolectric.buildActivity(VideoCallActivity::class.java, started.intent).setup().get()
    }

    private fun caller(screen: VideoCallActivity) = screen.findViewById<VideoCallImageView>(ViewIds.calling_container)

    @Test fun aCallIsSetUpRingsAndFailsWhereTheVideoServiceCannotStart() {
        val screen = callFromConversation("call-1")
        assertEquals("Dana", caller(screen).title.text.toString())
        idleUntil { calls()["call-1"] != null && CallManager.getInstance().currentCall.state == CallSession.CallState.FAILED }
        val call = calls()["call-1"]!!
        assertEquals(me.id, call.get("callerId").asInt)
        assertEquals(family.id, call.get("calleeId").asInt)
        assertEquals("RINGING", call.get("state").asString)
        // Set up by the server, the call was in progress: its buttons work from then on.
        assertTrue(screen.muteButton.isEnabled)
        assertTrue(screen.cameraFlipButton.isEnabled)
        assertEquals("We're sorry, your call could not be completed.", caller(screen).subTitle.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        assertTrue(screen.isFinishing)
        assertEquals(ConversationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun hangingUpWhileItRingsEndsTheCall() {
        val screen = callFromConversation("call-2")
        val end = System.currentTimeMillis() + 10_000
        while (calls()["call-2"] == null && System.currentTimeMillis() < end) Thread.sleep(10)
        screen.connectButton.performClick()
        assertEquals("Video call ended", caller(screen).subTitle.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.calling_actions).visibility)
        val back = shadowOf(screen).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, back.component!!.className)
        assertEquals("call-2", back.getStringExtra("ThreadId"))
        idleUntil { calls()["call-2"]!!.get("state").asString == "ENDED" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        assertTrue(screen.isFinishing)
        assertEquals(CallSession.CallState.DISCONNECTED, CallManager.getInstance().currentCall.state)
    }

    /** The family's call, as the server keeps it and the push hands it to the call manager: its screen rings. */
    private fun incomingCall(threadId: String): VideoCallActivity {
        calls()[threadId] = JsonObject().apply {
            addProperty("callerId", family.id); addProperty("calleeId", me.id); addProperty("state", "RINGING")
            addProperty("contextType", "MESSAGE_THREAD"); addProperty("sessionId", "call-$threadId")
        }
        CallManager.getInstance().otherPersonId = family.id.toLong()
        CallManager.getInstance().currentCall = CallSession().apply {
            this.threadId = threadId; contextId = threadId; contextType = CallSession.ContextType.MESSAGE_THREAD
            direction = CallSession.Direction.INCOMING; state = CallSession.CallState.INITIATED; callerName = "Dana"
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoCallActivity.launchIncomingCall(host)
        return Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test fun anIncomingCallIsDeclined() {
        val screen = incomingCall("call-3")
        assertEquals("Dana", caller(screen).title.text.toString())
        assertEquals("Incoming video call...", caller(screen).subTitle.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.incoming_actions).visibility)

        screen.findViewById<View>(ViewIds.video_call_decline).performClick()
        assertEquals("Video call ended", caller(screen).subTitle.text.toString())
        idleUntil { calls()["call-3"]!!.get("state").asString == "ENDED" }
    }

    /** Accepting the ringing call shows the call's own buttons and joins it at the server (videoCall/initiate by the callee). */
    @Test fun anIncomingCallIsAcceptedAndJoined() {
        val screen = incomingCall("call-5")
        screen.findViewById<View>(ViewIds.video_call_accept).performClick()
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.incoming_actions).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.calling_actions).visibility)
        idleUntil { calls()["call-5"]!!.get("state").asString == "JOINED" }
    }

    /** An incoming call handed on more than a minute after it came is not rung: its thread opens and tells of the missed call. */
    @Test fun aStaleIncomingCallOpensTheThreadThatTellsOfTheMissedCall() {
        thread("call-4")
        val intent = Intent(context, VideoCallActivity::class.java).putExtra("video_call_direction", 2)
            .putExtra("message_thread_id", "call-4").putExtra("other_person_display_name", "Dana")
            .putExtra("time_stamp", Date(System.currentTimeMillis() - 120_000))
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        assertTrue(screen.isFinishing)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals("call-4", opened.getStringExtra("ThreadId"))

        Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().visible()
        idleUntil { ShadowDialog.getLatestDialog()?.let { "You missed a video call from Dana." in visibleTexts(it.window!!.decorView) } == true }
    }
}
