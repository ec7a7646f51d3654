package com.drarivia.android.inbox

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.signIn
import com.drarivia.sdk.general.FileUploadService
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
import stubs.backend.BackendState
import stubs.backend.MediaRoutes
import stubs.backend.MessageRoutes
import java.io.File

/**
 * A caregiver's conversation with a family (ConversationActivity, opened by the Intent its start gives): the thread
 * comes from the stand-in, and a reply, a photo and a video reach it.
 */
@RunWith(HostRunner::class)
class ConversationTest {
    private val server = startBackend()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before fun setUp() = bindUploads()

    @After fun tearDown() = server.stop()

    /** A thread the family started with one message to the caregiver, kept by the stand-in. */
    private fun thread(id: String, family: BackendState.Member, caregiver: BackendState.Member, body: String): JsonObject {
        val message = JsonObject().apply {
            addProperty("messageId", "$id-1"); addProperty("senderId", family.id); addProperty("body", body)
        }
        val thread = JsonObject().apply {
            addProperty("threadId", id); addProperty("senderId", family.id); addProperty("recipientId", caregiver.id)
            add("messages", JsonArray().apply { add(message) })
        }
        MessageRoutes.of(server.state()).threads.add(thread)
        return thread
    }

    private fun family(): BackendState.Member =
        server.state().addMember("dana@example.com", "secret12", JsonObject().apply { addProperty("firstName", "Dana") })

    /** The upload service the conversation binds to, as the host binds it. */
    private fun bindUploads() {
        val service = Robolectric.buildService(FileUploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, FileUploadService::class.java), service.onBind(Intent()))
    }

    private fun openIntent(threadId: String): Intent {
        val inbox = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConversationActivity.start(inbox, threadId, 0L, false, 0.0)
        return shadowOf(inbox).nextStartedActivity
    }

    private fun messages(thread: JsonObject) = thread.getAsJsonArray("messages")

    @Test fun theThreadShowsAndAReplyIsSent() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        val thread = thread("read-1", family(), me, "Can you sit on Friday?")
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, openIntent("read-1")).setup().visible().get()
        val root = screen.window.decorView
        idleUntil { "Can you sit on Friday?" in visibleTexts(root) }

        screen.findViewById<EditText>(R.id.editbox).setText("Yes, I can.")
        screen.findViewById<View>(R.id.send).performClick()
        idleUntil { messages(thread).size() == 2 }
        assertEquals("Yes, I can.", messages(thread)[1].asJsonObject.get("body").asString)
        idleUntil { "Yes, I can." in visibleTexts(root) }
    }

    @Test fun anEmptyReplyHidesTheSendButtonAndAsksForAMessage() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        thread("empty-1", family(), me, "Hello")
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, openIntent("empty-1")).setup().visible().get()
        idleUntil { "Hello" in visibleTexts(screen.window.decorView) }
        val box = screen.findViewById<EditText>(R.id.editbox)
        box.setText("x")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.send).visibility)
        box.setText("")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.send).visibility)
        assertEquals("Message Dana", box.hint.toString())
    }

    @Test fun aPhotoFromTheCameraIsConfirmedUploadedAndSent() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        val thread = thread("photo-1", family(), me, "Send me a picture")
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent("android.media.action.IMAGE_CAPTURE"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, openIntent("photo-1")).setup().visible().get()
        idleUntil { "Send me a picture" in visibleTexts(screen.window.decorView) }

        screen.findViewById<View>(R.id.camera).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("ActionItems") != null }
        val chooser = screen.supportFragmentManager.findFragmentByTag("ActionItems")!!.requireView()
        ArrayList<View>().also { chooser.findViewsWithText(it, "Photo", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        File(screen.mediaFilePath).writeText("photo bytes")
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val preview = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageSendActivity::class.java.name, preview.intent.component!!.className)
        assertEquals(screen.mediaFilePath, preview.intent.getStringExtra("image_path"))
        shadowOf(screen).receiveResult(preview.intent, Activity.RESULT_OK, null)

        val uploads = MediaRoutes.of(server.state()).uploads
        idleUntil { messages(thread).size() == 2 }
        assertEquals("photo bytes", uploads.single().content)
        assertEquals("media/upload/0", messages(thread)[1].asJsonObject.get("mediaUrl").asString)
    }

    @Test fun aVideoRecordedBeforeTheThreadLoadsIsSentOnceItHas() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        val thread = thread("video-1", family(), me, "Show me the room")
        val video = File(context.cacheDir, "clip.mp4").apply { writeText("video bytes") }
        // The screen was recreated while the camera recorded: its saved state holds the video's file.
        val saved = android.os.Bundle().apply { putString("ThreadId", "video-1"); putString("MEDIA_FILE_PATH", video.path) }
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, openIntent("video-1")).create(saved)
        val screen = controller.get()
        screen.onActivityResult(12348, Activity.RESULT_OK, null)
        controller.start().postCreate(saved).resume().visible()

        val uploads = MediaRoutes.of(server.state()).uploads
        idleUntil { messages(thread).size() == 2 }
        assertEquals("video bytes", uploads.single().content)
        assertTrue(messages(thread)[1].asJsonObject.get("mediaUrl").asString.startsWith("media/upload/"))
    }

    /** The family typing shows its row in the caregiver's thread; the caregiver's keystroke tells the server, for the family's. */
    @Test fun theOtherMembersTypingShowsAndOwnTypingIsTold() {
        val me = signIn(server, "pat@example.com", "PROVIDER")
        val dana = family()
        thread("typing-1", dana, me, "Are you free?")
        val typing = MessageRoutes.of(server.state()).typing
        typing["typing-1"] = JsonObject().apply { addProperty("memberId", dana.id) }
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, openIntent("typing-1")).setup().visible().get()
        idleUntil { "Are you free?" in visibleTexts(screen.window.decorView) }
        // A row of the thread shows the family's typing indicator (a message row holds a hidden one).
        val list = screen.messageList
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.typing_indicator)?.isShown == true } }

        screen.findViewById<EditText>(R.id.editbox).setText("Y")
        idleUntil { typing["typing-1"]?.get("memberId")?.asInt == me.id }
        assertEquals(dana.id.toString(), typing["typing-1"]!!.get("toMemberId").asString)
    }
}
