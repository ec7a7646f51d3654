package com.drarivia.common.media

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.member.MemberSessionHandler
import app.member.ProfilePhoto
import app.member.SessionState
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File
import com.drarivia.android.careview.idleUntil

/**
 * The member's media light box against the backend stand-in: a photo taken with the camera is uploaded, the
 * server's photo list comes back into the row, and a tapped photo opens the media viewer on it.
 */
@RunWith(HostRunner::class)
class MediaLightBoxTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()


    private fun send(request: ServerRequest): JSONObject {
        var answer: JSONObject? = null
        request.send(RequestQueue()) { json, _, _, _ -> answer = json }
        idleUntil { answer != null }
        return answer!!
    }

    /** Enrolls and logs in as the app does, and keeps the session as its login handler does. */
    private fun logIn(email: String) {
        send(ServerRequest("enroll/lite/minimal", 0).apply {
            requestBody = JSONObject().put("email", email).put("password", "secret12").put("memberInclination", "SITTER").toString()
        })
        val login = send(ServerRequest("auth/visitor/login", 0).apply {
            addStringParam("username", email)
            addStringParam("password", "secret12")
            build()
        })
        var saved: ServerStatus? = null
        MemberSessionHandler.getInstance().handleEnrollmentResponse(email, login, RequestQueue()) { result, _ -> saved = result }
        idleUntil { saved != null }
    }

    /** Logs in and opens the member's own light box, once its photos are there. */
    private fun openOwnLightBox(email: String): MediaLightBoxActivity {
        logIn(email)
        val memberId = (SessionState.getInstance() as SessionState).memberId
        val intent = android.content.Intent(context, MediaLightBoxActivity::class.java).putExtra("memberId", memberId)
        val screen = Robolectric.buildActivity(MediaLightBoxActivity::class.java, intent).setup().get()
        idleUntil { screen.photos != null }
        return screen
    }

    @Test fun takenPhotoIsUploadedShownAndOpensTheViewer() {
        val screen = openOwnLightBox("lux@example.com")
        val row = screen.findViewById<LinearLayout>(R.id.photos_container)
        assertEquals(0, row.childCount)

        // The camera writes its photo to the file the light box named, and answers OK.
        val photo = File(context.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        screen.capturedPhotoUri = Uri.fromFile(photo)
        screen.onActivityResult(1500, Activity.RESULT_OK, null)
        idleUntil { row.childCount == 1 }
        val uploaded = screen.photos[0] as ProfilePhoto
        assertTrue(uploaded.isPrimary)
        assertTrue(uploaded.imageURL.endsWith("/photo.jpg"))

        row.getChildAt(0).performClick()
        val viewer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaViewerActivity::class.java.name, viewer.intent.component!!.className)
        assertEquals(1500, viewer.requestCode)
        assertEquals(1, viewer.intent.getIntExtra("PhotosCount", 0))
        assertEquals(uploaded.imageId, (viewer.intent.getSerializableExtra("Photos0") as ProfilePhoto).imageId)

        // The viewer pages the member's own photo, with no name over it.
        val shown = Robolectric.buildActivity(MediaViewerActivity::class.java, viewer.intent).setup().get()
        idleUntil { shown.mediaViewerFragment.viewPager?.adapter != null }
        assertEquals(1, shown.mediaViewerFragment.viewPager.adapter!!.count)
        assertEquals(uploaded.imageURL, (shown.mediaViewerFragment.fragments[0] as app.camera.MediaViewerFragment.ImageFragment).imageUrl)
        assertEquals(android.view.View.GONE, shown.findViewById<android.view.View>(app.res.ViewIds.title).visibility)
    }

    /** The member's video, as the profile answers it, opens from its thumbnail in the viewer's square box. */
    @Test fun theVideoThumbnailOpensTheVideoViewer() {
        val screen = openOwnLightBox("clip@example.com")
        screen.providerVideoUrl = "http://videos.example/mine.mp4"
        screen.providerVideoThumbnailUrl = "http://videos.example/mine.jpg"
        screen.updateVideoSection()
        screen.findViewById<android.view.View>(R.id.video_thumbnail).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(3000, opened.requestCode)
        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, opened.intent).setup().get()
        val box = viewer.findViewById<android.view.View>(app.res.ViewIds.video_viewer_fragment_container)
        assertEquals(android.content.res.Resources.getSystem().displayMetrics.widthPixels, box.layoutParams.height)
        val player = viewer.supportFragmentManager.findFragmentById(app.res.ViewIds.video_viewer_fragment_container) as app.camera.VideoViewerFragment
        assertEquals("http://videos.example/mine.mp4", player.videoUrl)
    }

    /** The light box's add video, then Record a video: the recorder it opens for a result, once its tips show. */
    private fun openRecorder(screen: MediaLightBoxActivity): Pair<VideoCaptureActivity, Int> {
        readyToRecord()
        screen.findViewById<android.view.View>(R.id.add_video).performClick()
        shadowOf(screen.dialog).clickOnItem(0)
        val started = shadowOf(screen).nextStartedActivityForResult
        val recorder = Robolectric.buildActivity(VideoCaptureActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return recorder to started.requestCode
    }

    /** A video of ten seconds or more recorded from the light box comes back with its length and goes to the upload set-up on the server. */
    @Test fun aRecordedVideoHandedBackIsUploaded() {
        val screen = openOwnLightBox("reel@example.com")
        val (recorder, requestCode) = openRecorder(screen)
        recorder.tutorialFragment.view!!.findViewById<android.view.View>(R.id.skip_text).performClick()
        val record = recorder.findViewById<android.view.View>(R.id.video_record_button)
        record.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(12500))
        record.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The camera wrote the clip to the file the recorder named.
        File(recorder.videoFilePath).apply { parentFile!!.mkdirs() }.writeText("a recorded video")
        recorder.findViewById<android.view.View>(R.id.submit_video).performClick()
        screen.onActivityResult(requestCode, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        assertEquals(recorder.duration.toInt(), screen.videoDuration)
        val helper = videoupload.AmazonS3Helper.getInstance()
        idleUntil { stubs.backend.MediaRoutes.of(server.state()).videoSetups.isNotEmpty() && helper.uploads.isEmpty() }
        assertEquals(listOf((SessionState.getInstance() as SessionState).memberId.toString()), stubs.backend.MediaRoutes.of(server.state()).videoSetups)
    }

    /** Another member's photos in the read-only viewer: one page each, opened on the primary one, "n of total" shown. */
    @Test fun photoViewerPagesAnotherMembersPhotosFromThePrimaryOne() {
        logIn("owner@example.com")
        val ownerId = (SessionState.getInstance() as SessionState).memberId
        val photo = File(context.cacheDir, "viewed.jpg")
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        for (primary in listOf(false, true)) {
            var done: ServerStatus? = null
            app.db.MediaRequests.uploadPhoto(photo.path, primary, RequestQueue()) { status, _, _ -> done = status }
            idleUntil { done != null }
            assertEquals(ServerStatus.OK, done)
        }
        logIn("viewer@example.com")
        val intent = android.content.Intent(context, PhotoViewerActivity::class.java)
            .putExtra("memberId", ownerId).putExtra("IS_REDESIGN_PROFILE", true)
        val screen = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        val viewer = screen.headlessFragment
        idleUntil { viewer.photos != null }
        assertEquals(2, viewer.getPhotoCount())
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(app.res.ViewIds.photoViewer_viewPager)
        assertEquals(1, pager.currentItem)
        assertEquals("2 of 2", screen.findViewById<android.widget.TextView>(app.res.ViewIds.text_view_page_indicator).text.toString())
    }

    /** The recorder's tips hand on the sample video the server keeps, which opens on its thumbnail in a square box. */
    @Test fun sampleVideoOpensOnItsThumbnailInASquareBox() {
        val sample = uploadAVideo()
        val (recorder, _) = openRecorder(openOwnLightBox("tips@example.com"))
        idleUntil { recorder.tutorialFragment.sampleVideoUrl != null }
        recorder.tutorialFragment.view!!.findViewById<android.view.View>(R.id.watch_video_text).performClick()
        val screen = Robolectric.buildActivity(SampleVideoActivity::class.java, shadowOf(recorder).nextStartedActivityForResult.intent).setup().get()
        val box = screen.findViewById<android.view.View>(app.res.ViewIds.sample_video_player)
        assertEquals(screen.resources.displayMetrics.widthPixels, box.layoutParams.height)
        val player = screen.supportFragmentManager.findFragmentById(app.res.ViewIds.sample_video_player) as app.camera.VideoViewerFragment
        assertEquals(sample, player.videoUrl)
        assertEquals(android.view.View.VISIBLE, player.view!!.findViewById<android.view.View>(app.res.ViewIds.video_thumbnail).visibility)
    }
}
