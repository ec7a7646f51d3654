package com.drarivia.android.inbox

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.ui.JobDetailsActivity
import com.drarivia.safety.signOut
import com.drarivia.sdk.general.FileUploadService
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendState
import stubs.backend.MediaRoutes
import stubs.backend.MessageRoutes
import java.io.File
import java.time.Duration

/**
 * A caregiver's conversation with a family (ConversationActivity, by the start the inbox uses) on the thread the family
 * started through the app: the thread shows, with the card of a job it carries, and a reply, a photo and a video reach
 * the server, each confirmed on its own screen first; the photo opens in the viewer and the video plays.
 */
@RunWith(HostRunner::class)
class ConversationTest {
    private val server = startBackend()
    private lateinit var family: BackendState.Member
    private lateinit var me: BackendState.Member

    @Before fun setUp() {
        bindUploads()
        family = member(server, "dana@example.com", "Dana", "SEEKER")
        me = member(server, "pat@example.com", "Pat", "PROVIDER")
    }

    @After fun tearDown() = signOut(server)

    /** Dana writes to Pat through the app; Pat then signs in and opens the thread. */
    private fun threadFromDana(body: String): Pair<ActivityController<ConversationActivity>, JsonObject> {
        val thread = familyWrites(server, family, me, body)
        switchTo(server, me)
        return open(thread) to thread
    }

    private fun messages(thread: JsonObject) = thread.getAsJsonArray("messages")

    private fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    @Test fun theThreadShowsAndAReplyIsSent() {
        val (controller, thread) = threadFromDana("Can you sit on Friday?")
        val screen = controller.get()
        val root = screen.window.decorView

        screen.findViewById<EditText>(R.id.editbox).setText("Yes, I can.")
        screen.findViewById<View>(R.id.send).performClick()
        idleUntil { messages(thread).size() == 2 }
        assertEquals("Yes, I can.", messages(thread)[1].asJsonObject.get("body").asString)
        assertEquals(me.id, messages(thread)[1].asJsonObject.get("senderId").asInt)
        idleUntil { "Yes, I can." in visibleTexts(root) }
    }

    @Test fun anEmptyReplyHidesTheSendButtonAndAsksForAMessage() {
        val screen = threadFromDana("Hello").first.get()
        val box = screen.findViewById<EditText>(R.id.editbox)
        box.setText("x")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.send).visibility)
        box.setText("")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.send).visibility)
        assertEquals("Message Dana", box.hint.toString())
    }

    @Test fun aPhotoFromTheCameraIsConfirmedUploadedSentAndOpensInTheViewer() {
        val (controller, thread) = threadFromDana("Send me a picture")
        val screen = controller.get()
        cameraApp("android.media.action.IMAGE_CAPTURE")
        choose(screen, "Photo")
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        // The camera app writes its photo to the file the conversation named.
        val photo = File(screen.mediaFilePath)
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val preview = confirm(screen, ImageSendActivity::class.java)
        assertNotNull(preview.findViewById<ImageView>(R.id.image).drawable)

        val uploads = MediaRoutes.of(server.state()).uploads
        idleUntil { messages(thread).size() == 2 }
        assertEquals(String(photo.readBytes(), Charsets.UTF_8), uploads.single().content)
        assertEquals("media/upload/0", messages(thread)[1].asJsonObject.get("mediaUrl").asString)

        // The photo's row opens it in the viewer, which closes with the frame it was opened from.
        idleUntil { shown(screen.messageList, R.id.picture) != null || shown(screen.messageList, R.id.picture_vertical) != null }
        (shown(screen.messageList, R.id.picture) ?: shown(screen.messageList, R.id.picture_vertical))!!.performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(12346, opened.requestCode)
        assertEquals(photo.path, opened.intent.getStringExtra("image_path"))
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, opened.intent).setup().get()
        idleUntil { viewer.image.drawable != null }
        viewer.findViewById<View>(R.id.close).performClick()
        assertTrue(viewer.isFinishing)
        assertEquals(opened.intent.getIntExtra("t", -1), shadowOf(viewer).resultIntent.getIntExtra("tEnd", -2))
    }

    /** The member refuses the camera: the conversation asks for nothing more until the camera is chosen again. */
    @Test fun aRefusedCameraIsNotAskedForAgain() {
        val screen = threadFromDana("Send me a picture").first.get()
        choose(screen, "Photo")
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertSame(asked, shadowOf(screen).lastRequestedPermission)
    }

    /** A video confirmed while the upload service is not bound shows in the thread as sending. */
    @Test fun aVideoSentBeforeTheUploadServiceIsBoundShowsAsSending() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).declareComponentUnbindable(ComponentName(context, FileUploadService::class.java))
        val screen = threadFromDana("Show me the room").first.get()
        cameraApp("android.media.action.VIDEO_CAPTURE")
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(movies.parentFile!!.toPath())
        choose(screen, "Video")
        val camera = shadowOf(screen).nextStartedActivityForResult
        File(screen.mediaFilePath).writeText("video bytes")
        screen.onActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        confirm(screen, VideoSenderActivity::class.java)
        idleUntil { shown(screen.messageList, R.id.progressbar) != null }
    }

    /** The photo is confirmed while the recreated conversation still loads its thread; it goes out once the thread is in. */
    @Test fun aPhotoConfirmedWhileTheRecreatedScreenLoadsIsSent() {
        val (controller, thread) = threadFromDana("Send me a picture")
        cameraApp("android.media.action.IMAGE_CAPTURE")
        choose(controller.get(), "Photo")
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        File(controller.get().mediaFilePath).writeText("photo bytes")
        controller.get().onActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        val preview = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(ImageSendActivity::class.java.name, preview.intent.component!!.className)
        // The system recreates the conversation, which gets the answer before it resumes.
        val saved = Bundle()
        controller.pause().saveInstanceState(saved).stop().destroy()
        val again = Robolectric.buildActivity(ConversationActivity::class.java, controller.intent).create(saved)
        val screen = again.get()
        // The send's own thread gets its turn only after the thread has loaded.
        synchronized(screen) {
            screen.onActivityResult(preview.requestCode, Activity.RESULT_OK, null)
            again.start().resume().visible()
            idleUntil { screen.conversation != null }
        }
        idleUntil { messages(thread).size() == 2 }
        assertEquals("photo bytes", MediaRoutes.of(server.state()).uploads.single().content)
    }

    /** The camera app records while the system recreates the conversation; the video comes back to the new one. */
    @Test fun aVideoRecordedWhileTheScreenIsRecreatedIsConfirmedSentAndPlays() {
        val (controller, thread) = threadFromDana("Show me the room")
        cameraApp("android.media.action.VIDEO_CAPTURE")
        // The device's Movies folder, on its external storage.
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(movies.parentFile!!.toPath())
        choose(controller.get(), "Video")
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(2, camera.requestCode)
        val video = File(controller.get().mediaFilePath).apply { writeText("video bytes") }
        controller.recreate()
        val screen = controller.get()
        screen.onActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        confirm(screen, VideoSenderActivity::class.java)

        val uploads = MediaRoutes.of(server.state()).uploads
        idleUntil { messages(thread).size() == 2 }
        assertEquals("video bytes", uploads.single().content)
        assertTrue(messages(thread)[1].asJsonObject.get("mediaUrl").asString.startsWith("media/upload/"))

        // The video's row plays it in the video viewer, which plays it again once done.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        idleUntil { shown(screen.messageList, R.id.play)?.isEnabled == true }
        shown(screen.messageList, R.id.play)!!.performClick()
        val played = shadowOf(screen).nextStartedActivity
        assertEquals(video.path, played.getStringExtra("video_path"))
        val viewer = Robolectric.buildActivity(VideoViewerActivity::class.java, played).setup().get()
        // The surface a device's TextureView hands over once it is laid out.
        viewer.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 320, 240)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewer.mediaPlayer.isPlaying)
        assertEquals(View.GONE, viewer.playButton.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertTrue(viewer.completed)
        viewer.replay(viewer.playButton)
        assertTrue(viewer.mediaPlayer.isPlaying)
    }

    /** A family's message carries the job it posted through the app: its card shows in the thread, and its tap opens the job. */
    @Test fun aJobSentWithTheMessageShowsAsItsCardAndOpensTheJob() {
        val (sue, jobId) = postJobThroughApp(server, "After-school sitter")
        val thread = familyWrites(server, sue, me, "Would you sit for us?", withJob = true)
        switchTo(server, me)
        val screen = open(thread).get()
        val card = shown(screen.messageList, R.id.job_attachment_jobcard)!!
        assertEquals("After-school sitter", card.findViewById<TextView>(R.id.subject).text.toString())
        assertEquals("JOB OPEN", card.findViewById<TextView>(R.id.job_status).text.toString())

        card.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(JobDetailsActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(JobDetailsActivity::class.java, started).setup().get()
        idleUntil { details.jobInfo != null }
        val header = details.supportFragmentManager.findFragmentById(R.id.job_details_header)!!.requireView()
        assertEquals("After-school sitter", header.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(jobId, started.getLongExtra("job_id", 0))
    }

    /** The family typing in its conversation shows in the caregiver's; the caregiver's keystroke tells the server, for the family's. */
    @Test fun theOtherMembersTypingShowsAndOwnTypingIsTold() {
        val thread = familyWrites(server, family, me, "Are you free?")
        val typing = MessageRoutes.of(server.state()).typing
        open(thread).get().findViewById<EditText>(R.id.editbox).setText("I")
        val threadId = thread.get("threadId").asString
        idleUntil { typing[threadId]?.get("memberId")?.asInt == family.id }

        switchTo(server, me)
        val screen = open(thread).get()
        // A row of the thread shows the family's typing indicator (a message row holds a hidden one).
        val list = screen.messageList
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.typing_indicator)?.isShown == true } }

        screen.findViewById<EditText>(R.id.editbox).setText("Y")
        idleUntil { typing[threadId]?.get("memberId")?.asInt == me.id }
        assertEquals(family.id.toString(), typing[threadId]!!.get("toMemberId").asString)
    }
}
