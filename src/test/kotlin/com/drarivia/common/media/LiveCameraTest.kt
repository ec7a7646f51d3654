/*
 * Follows the camera path from the roll to the editor. The camera button on the roll starts
 * TakePhotoActivity for a result. That activity is then built from the recorded intent, and its
 * shutter starts the scale editor on a file in the cache directory. Both idles are needed because
 * opening the camera and handling the shot run as posted main-thread work.
 */
package com.drarivia.common.media

import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.res.PermissionChecks
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.media.hoopla.ScalePhotoActivity
import com.drarivia.common.media.hoopla.TakePhotoActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File

/** Adding a photo from the camera: the roll's camera button opens the live camera, whose shutter saves the shot and hands it to the photo editor. */
@RunWith(HostRunner::class)
class LiveCameraTest {
    @Test fun theShutterHandsTheShotToThePhotoEditor() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions("android.permission.CAMERA", PermissionChecks.mediaPermission)
        // The device has one back camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val rollIntent = Intent(app, CameraRollActivity::class.java).putExtra("doNotRunML", true)
        val roll = Robolectric.buildActivity(CameraRollActivity::class.java, rollIntent).setup().get()
        roll.findViewById<View>(R.id.camera).performClick()
        val started = shadowOf(roll).nextStartedActivityForResult
        assertEquals(TakePhotoActivity::class.java.name, started.intent.component!!.className)
        assertEquals(13000, started.requestCode)

        val camera = Robolectric.buildActivity(TakePhotoActivity::class.java, started.intent).setup().get()
        // Lets the camera screen finish opening its camera before the shutter is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        camera.findViewById<View>(R.id.shutter).performClick()
        // The shot is handled on posted work, so the editor has not started until the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val editor = shadowOf(camera).nextStartedActivityForResult
        assertEquals(ScalePhotoActivity::class.java.name, editor.intent.component!!.className)
        val shot = File(editor.intent.getStringExtra("ImagePath")!!)
        // The shot is expected at a fixed name, newImage.jpg, in the camera activity's cache
        // directory.
        assertEquals(File(camera.cacheDir, "newImage.jpg"), shot)
        assertTrue(shot.exists())
    }
}
