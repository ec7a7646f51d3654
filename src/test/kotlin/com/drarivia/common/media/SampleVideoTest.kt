/*
 * Covers how the sample video screen gets its URL from the backend. uploadAVideo sends a small
 * file through FileUploadService and returns the URL the server gave it. The screen, built without
 * a URL, should fetch that same URL and attach its player fragment. Each test starts its own
 * backend in setUp. The second test uploads nothing and expects the app's no-sample message in a
 * dialog instead of a player.
 */
package com.drarivia.common.media

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.res.StringResources
import app.res.ViewIds
import app.care.core.upload.UploadStatus
import com.drarivia.sdk.general.FileUploadService
import android.webkit.MimeTypeMap
import com.drarivia.patternlib.PopoverView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File

/**
 * A video sent through the app's upload service (media/upload), as a conversation sends one; answers the URL the
 * server gave it.
 */
internal fun uploadAVideo(): String {
    val context = ApplicationProvider.getApplicationContext<Context>()
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4") // the device's type table
    val video = File(context.filesDir, "sample.mp4").apply { writeText("not really a movie") }
    // The service is created but not started with an intent; upload is called on it directly.
    val service = Robolectric.buildService(FileUploadService::class.java).create().get()
    var sent: UploadStatus? = null
    // Callbacks with status 1 are skipped, so the wait ends on the first other status, which must
    // then be 2.
    service.upload("Video", video.path, "sample", { status, _ -> if (status.status != 1) sent = status }, 0)
    idleUntil { sent != null }
    assertEquals(2, sent!!.status)
    return sent!!.url
}

/**
 * The sample video screen without a video URL asks the backend stand-in for one and plays the first sample video;
 * with none uploaded, it shows the app's own message instead.
 */
@RunWith(HostRunner::class)
class SampleVideoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer

    @Before fun setUp() {
        // The no-video test depends on this new server holding no uploaded video.
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun fetchesTheUploadedSampleVideoAndPlaysIt() {
        val sent = uploadAVideo()

        val screen = Robolectric.buildActivity(SampleVideoActivity::class.java).setup().get()
        // The screen fetches its URL from the server, so the test waits for it to be set.
        idleUntil { screen.videoUrl != null }
        assertEquals(sent, screen.videoUrl)
        idleUntil { screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player) != null }
        assertNotNull(screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player))
    }

    @Test fun withoutAnySampleVideoShowsTheAppsMessage() {
        val screen = Robolectric.buildActivity(SampleVideoActivity::class.java).setup().get()
        // The message is shown in a PopoverView under the tag "caredialog".
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val alert = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        // The fragment's view exists only after its transaction runs, so the test waits for it.
        idleUntil { alert.view != null }
        assertTrue(visibleTexts(alert.view!!).contains(screen.getString(StringResources.no_sample_video_message)))
        // With no video, the screen never adds a player fragment.
        assertEquals(null, screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player))
    }
}
