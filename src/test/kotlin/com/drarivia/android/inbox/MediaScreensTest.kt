package com.drarivia.android.inbox

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The conversation's media screens: the send previews confirm the photo or video, the viewers show a photo (closing with its frame) or play a video. */
@RunWith(HostRunner::class)
class MediaScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun photo(): File = File(context.cacheDir, "photo.png").also { file ->
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun settle() {
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test fun sendPreviewShowsThePhotoAndConfirmsIt() {
        val intent = Intent(context, ImageSendActivity::class.java).putExtra("image_path", photo().path)
        val screen = Robolectric.buildActivity(ImageSendActivity::class.java, intent).setup().get()
        settle()
        assertNotNull(screen.findViewById<ImageView>(R.id.image).drawable)
        screen.findViewById<View>(R.id.imagesend).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun viewerShowsThePhotoAndClosesWithItsFrame() {
        val intent = Intent(context, ImageViewerActivity::class.java).putExtra("image_path", photo().path).putExtra("t", 12)
        val screen = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        settle()
        assertEquals(View.VISIBLE, screen.image.visibility)
        assertNotNull(screen.image.drawable)
        screen.findViewById<View>(R.id.close).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(12, shadowOf(screen).resultIntent.getIntExtra("tEnd", 0))
    }

    @Test fun videoPreviewConfirmsTheVideo() {
        val intent = Intent(context, VideoSenderActivity::class.java).putExtra("video_path", File(context.cacheDir, "clip.mp4").path)
        val screen = Robolectric.buildActivity(VideoSenderActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.imagesend).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun videoViewerPlaysTheVideoAndReplaysItWhenDone() {
        val clip = File(context.cacheDir, "received.mp4").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(3000, 0))
        val intent = Intent(context, VideoViewerActivity::class.java).putExtra("video_path", clip).putExtra("thumbnail_path", photo().path)
        val screen = Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup().get()
        settle()
        assertNotNull(screen.thumbnail.drawable)
        assertEquals(View.VISIBLE, screen.shareButton.visibility)
        // The surface a device's TextureView hands over once it is laid out.
        screen.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 320, 240)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.mediaPlayer.isPlaying)
        assertEquals(View.GONE, screen.playButton.visibility)
        assertEquals(View.GONE, screen.thumbnail.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertTrue(screen.completed)
        screen.replay(screen.playButton)
        assertTrue(screen.mediaPlayer.isPlaying)
    }
}
