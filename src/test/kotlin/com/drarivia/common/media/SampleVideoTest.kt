package com.drarivia.common.media

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.res.StringResources
import app.res.ViewIds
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
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The sample video screen without a video URL asks the backend stand-in for one and plays the first sample video;
 * with none uploaded, it shows the app's own message instead.
 */
@RunWith(HostRunner::class)
class SampleVideoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun fetchesTheUploadedSampleVideoAndPlaysIt() {
        val put = URL(server.baseUrl() + "media/upload").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "video/mp4")
        put.outputStream.use { it.write("not really a movie".toByteArray()) }
        assertEquals(200, put.responseCode)

        val screen = Robolectric.buildActivity(SampleVideoActivity::class.java).setup().get()
        idleUntil { screen.videoUrl != null }
        assertEquals("media/upload/0", screen.videoUrl)
        idleUntil { screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player) != null }
        assertNotNull(screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player))
    }

    @Test fun withoutAnySampleVideoShowsTheAppsMessage() {
        val screen = Robolectric.buildActivity(SampleVideoActivity::class.java).setup().get()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("caredialog") != null }
        val alert = screen.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        idleUntil { alert.view != null }
        assertTrue(visibleTexts(alert.view!!).contains(screen.getString(StringResources.no_sample_video_message)))
        assertEquals(null, screen.supportFragmentManager.findFragmentById(ViewIds.sample_video_player))
    }
}
