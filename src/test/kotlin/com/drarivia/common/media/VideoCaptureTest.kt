package com.drarivia.common.media

import android.app.Activity
import android.hardware.Camera
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** The device as the recorder needs it: camera and microphone allowed, a back and a front camera, storage mounted. */
internal fun readyToRecord() {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    // A back and a front camera: the screen starts on the front one and records with it.
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    for (id in 0..1) for (quality in listOf(android.media.CamcorderProfile.QUALITY_480P, android.media.CamcorderProfile.QUALITY_720P)) {
        ShadowCamcorderProfile.addProfile(id, quality, ShadowCamcorderProfile.createProfile(30, quality, 2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 1))
    }
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
}

/** Recording a video with the tips (VideoCaptureActivity, the light box's "record a video"): record, preview, submit. */
@RunWith(HostRunner::class)
class VideoCaptureTest {
    @Test fun aRecordedVideoIsPreviewedAndHandedBack() {
        readyToRecord()
        val screen = Robolectric.buildActivity(VideoCaptureActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val record = screen.findViewById<View>(R.id.video_record_button)

        // The tips come first and hide the record button; skipping them brings it back.
        assertEquals(View.GONE, record.visibility)
        screen.tutorialFragment.view!!.findViewById<View>(R.id.skip_text).performClick()
        assertEquals(View.VISIBLE, record.visibility)

        record.performClick()
        looper.idleFor(Duration.ofMillis(4500))
        assertTrue(screen.recorderFragment.isRecording)
        record.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(200, screen.visibleState)
        assertEquals("0:3", screen.findViewById<TextView>(R.id.captured_video_duration).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.preview_action_buttons).visibility)

        screen.findViewById<View>(R.id.submit_video).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getStringExtra("video_file_path")!!.endsWith("appAndroidVideo.mp4"))
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("use_front_camera", false))
    }
}
