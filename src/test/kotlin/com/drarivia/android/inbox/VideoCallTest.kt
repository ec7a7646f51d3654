package com.drarivia.android.inbox

import android.app.Activity
import android.app.Application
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
import com.drarivia.safety.signOut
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
        family = member(server, "dana@example.com", "Dana", "SEEKER")
        me = member(server, "pat@example.com", "Pat", "PROVIDER")
        bindUploads()
        // The ringing tone (a one-second asset) as the player reads it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(context).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO)
    }

    @After fun tearDown() = signOut(server)

    private fun calls() = MessageRoutes.of(server.state()).calls

    /** The thread Dana started with Pat through the app; answers its id. */
    private fun thread(): String = familyWrites(server, family, me, "Hi").get("threadId").asString

    /** The signed-in member's conversation of the thread; its video-call button's offer, accepted, starts the call. */
    private fun callFromConversation(threadId: String): VideoCallActivity {
        val conversation = open(MessageRoutes.of(server.state()).threads.single { it.get("threadId").asString == threadId }).get()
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
        val threadId = thread()
        switchTo(server, me)
        val screen = callFromConversation(threadId)
        assertEquals("Dana", caller(screen).title.text.toString())
        idleUntil { calls()[threadId] != null && CallManager.getInstance().currentCall.state == CallSession.CallState.FAILED }
        val call = calls()[threadId]!!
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
        val threadId = thread()
        switchTo(server, me)
        val screen = callFromConversation(threadId)
        val end = System.currentTimeMillis() + 10_000
        while (calls()[threadId] == null && System.currentTimeMillis() < end) Thread.sleep(10)
        screen.connectButton.performClick()
        assertEquals("Video call ended", caller(screen).subTitle.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.calling_actions).visibility)
        val back = shadowOf(screen).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, back.component!!.className)
        assertEquals(threadId, back.getStringExtra("ThreadId"))
        idleUntil { calls()[threadId]!!.get("state").asString == "ENDED" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800))
        assertTrue(screen.isFinishing)
        assertEquals(CallSession.CallState.DISCONNECTED, CallManager.getInstance().currentCall.state)
    }

    /**
     * Dana calls Pat from their conversation through the app, and the server keeps the call ringing; the call reaches
     * Pat's call manager as a push would hand it (the tree holds no handler of that push), and Pat's call screen rings.
     */
    private fun incomingCall(): Pair<String, VideoCallActivity> {
        val threadId = thread()
        callFromConversation(threadId)
        idleUntil { calls()[threadId]?.get("callerId")?.asInt == family.id }
        switchTo(server, me)
        CallManager.getInstance().otherPersonId = family.id.toLong()
        CallManager.getInstance().currentCall = CallSession().apply {
            this.threadId = threadId; contextId = threadId; contextType = CallSession.ContextType.MESSAGE_THREAD
            direction = CallSession.Direction.INCOMING; state = CallSession.CallState.INITIATED; callerName = "Dana"
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoCallActivity.launchIncomingCall(host)
        return threadId to Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test fun anIncomingCallIsDeclined() {
        val (threadId, screen) = incomingCall()
        assertEquals("Dana", caller(screen).title.text.toString())
        assertEquals("Incoming video call...", caller(screen).subTitle.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.incoming_actions).visibility)

        screen.findViewById<View>(ViewIds.video_call_decline).performClick()
        assertEquals("Video call ended", caller(screen).subTitle.text.toString())
        idleUntil { calls()[threadId]!!.get("state").asString == "ENDED" }
    }

    /** Accepting the ringing call shows the call's own buttons and joins it at the server (videoCall/initiate by the callee). */
    @Test fun anIncomingCallIsAcceptedAndJoined() {
        val (threadId, screen) = incomingCall()
        screen.findViewById<View>(ViewIds.video_call_accept).performClick()
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.incoming_actions).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.calling_actions).visibility)
        idleUntil { calls()[threadId]!!.get("state").asString == "JOINED" }
    }

    /** An incoming call handed on more than a minute after it came is not rung: its thread opens and tells of the missed call. */
    @Test fun aStaleIncomingCallOpensTheThreadThatTellsOfTheMissedCall() {
        val threadId = thread()
        switchTo(server, me)
        val intent = Intent(context, VideoCallActivity::class.java).putExtra("video_call_direction", 2)
            .putExtra("message_thread_id", threadId).putExtra("other_person_display_name", "Dana")
            .putExtra("time_stamp", Date(System.currentTimeMillis() - 120_000))
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        assertTrue(screen.isFinishing)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals(threadId, opened.getStringExtra("ThreadId"))

        Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().visible()
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && "You missed a video call from Dana." in visibleTexts(it.window!!.decorView) } }
    }
}
