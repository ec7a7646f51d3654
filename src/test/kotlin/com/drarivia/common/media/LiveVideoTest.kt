/*
 * Tests the video capture screen against Robolectric's camera shadow, with a back camera at id 0
 * and a front camera at id 1. open() registers both cameras, builds the screen and runs posted
 * work, so the front preview is already running when each test starts. The time-limit test moves
 * the main looper's clock forward to fire the timer, and the reverse test checks which camera id
 * was opened last.
 */
package com.drarivia.common.media

import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.media.photoselect.CaptureVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.time.Duration

/** The live video: the front camera's preview opens, the shutter records, and the 30-second limit ends the screen with the video. */
@RunWith(HostRunner::class)
class LiveVideoTest {
    /**
     * Camera info is added again on each call; each test calls it only once.
     */
    private fun open(): CaptureVideoActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        // The device has a back and a front camera; the screen opens the front one.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val screen = Robolectric.buildActivity(CaptureVideoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test fun theTimeLimitEndsTheRecordingWithItsVideo() {
        val screen = open()
        // The front camera was registered at id 1, so this shows the screen picked the front
        // camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(screen.cameraThread.camera).isPreviewing)

        screen.findViewById<View>(R.id.shutter).performClick()
        // The close button hides once recording starts.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.close).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500))
        // After 10.5 of the 30 seconds, the timer reads 00:20, so it counts the time left rather
        // than the time passed.
        assertEquals("00:20", screen.findViewById<TextView>(R.id.timer).text.toString())
        // This brings the clock to 30.5 seconds, past the limit, so the screen ends on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(File(screen.cacheDir, "profile_video.mp4").absolutePath, result.getStringExtra("VideoPath"))
        assertEquals(29, result.getIntExtra("Duration", -1))
        assertTrue(result.getBooleanExtra("IsFromCamera", false))
    }

    @Test fun theReverseButtonTurnsToTheBackCameraAndBack() {
        val screen = open()
        val front = screen.cameraThread.camera
        screen.findViewById<View>(R.id.reverse).performClick()
        // Reversing opens the back camera, id 0, after releasing the front one, as the next assert
        // checks.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(front).isReleased)
        assertTrue(shadowOf(screen.cameraThread.camera).isPreviewing)
        screen.findViewById<View>(R.id.reverse).performClick()
        // A second press goes back to the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }
}
