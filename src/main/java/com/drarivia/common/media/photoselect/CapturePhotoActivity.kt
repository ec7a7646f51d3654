/*
 * Runs a camera preview with the legacy android.hardware.Camera API on a SurfaceView. onCreate
 * finds the views, failing at once if one is absent, and wires each button to
 * CapturePhotoClickHandler by an action code. onPostResume checks the camera permission and then
 * posts CapturePhotoRunnable onto the preview view, while onPause stops and releases the camera.
 * reopenCamera and startPreview share cameraHolder and the previewing flag, and previewOrientation
 * turns the preview to match the display.
 */
package com.drarivia.common.media.photoselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.capture.CameraHandlerThread
import app.capture.TouchFeedbackListener
import app.media.photo.CapturePhotoClickHandler
import app.media.photo.CapturePhotoRunnable
import app.res.DismissAnimationListener
import app.res.ViewIds
import client.api.Logger2
import ig.ScalePhotoBinding
import app.util.compose.ComposeUtils

/**
 * Live photo screen of the photo selection flow: a camera preview with capture, flash, camera
 * switch and close buttons. The taken photo goes through the face check unless the caller passed
 * doNotRunML, then on to the photo editor.
 */
class CapturePhotoActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Flash mode codes are 1 for on, 2 for off and 3 for auto; flashMode starts at off.
     */
    @JvmField
    val modeOn = 1

    @JvmField
    val modeOff = 2

    @JvmField
    val modeAuto = 3

    @JvmField
    var flashMode = modeOff

    /**
     * Holds the open camera, which is null when none is open, and the facing used to open it;
     * reopenCamera and startPreview both go through it.
     */
    @JvmField
    val cameraHolder = CameraHandlerThread(0)

    @JvmField
    var doNotRunML = false

    /**
     * Set once startPreview has started a preview, so the next call stops the running one first.
     */
    var previewing = false

    lateinit var binding: ScalePhotoBinding

    /** Degrees the preview and the taken photo are turned by for the current display and camera. */
    val previewOrientation: Int
        get() {
            // ROTATION_0 matches no branch and leaves 0 degrees.
            var degrees = 0
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            val cameraInfo = CameraInfo()
            Camera.getCameraInfo(cameraHolder.facing, cameraInfo)
            // Front cameras are mirrored, so their sum is negated. A front camera at 270 on a
            // display at 90 gives (360 − 0) % 360 = 0. A back camera at 90 gives 0 on a display at
            // 90 and 90 on a display at 0.
            return if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (cameraInfo.orientation + degrees) % 360) % 360
            } else {
                (cameraInfo.orientation - degrees + 360) % 360
            }
        }

    val isFlashOnSupported: Boolean
        get() {
            // With no open camera or no list of flash modes, flash counts as unsupported.
            val flashModes = cameraHolder.camera?.parameters?.supportedFlashModes ?: return false
            return flashModes.contains(Camera.Parameters.FLASH_MODE_ON)
        }

    /** Opens the camera with the given facing on the camera thread and starts its preview. */
    fun reopenCamera(facing: Int) {
        // The facing is set before postAndWait so the camera thread sees the new value.
        cameraHolder.facing = facing
        // The lock is held across the wait and the preview start, so other code that locks
        // cameraHolder cannot touch the camera in between.
        synchronized(cameraHolder) {
            cameraHolder.postAndWait()
            (binding.preview as SurfaceView).holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            startPreview((binding.preview as SurfaceView).holder)
        }
    }

    fun startPreview(holder: SurfaceHolder) {
        // A running preview is stopped before its orientation and parameters change.
        if (previewing) {
            cameraHolder.camera?.stopPreview()
        }
        cameraHolder.camera?.setDisplayOrientation(previewOrientation)
        // The parameters are read, changed and written back as a whole, and auto focus is set only
        // when the camera lists it.
        val parameters = cameraHolder.camera?.parameters
        if (parameters != null && parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        (binding.flashButton as ImageView).visibility = if (isFlashOnSupported) View.VISIBLE else View.GONE
        cameraHolder.camera?.parameters = parameters
        cameraHolder.camera?.setPreviewDisplay(holder)
        cameraHolder.camera?.startPreview()
        previewing = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before any content is set, which setContentView below
        // does.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Inflated without a parent so that it becomes the content view itself.
        val root = layoutInflater.inflate(DismissAnimationListener.activity_capture_photo, null, false)
        // Each view is searched for by id anywhere under root. A missing one throws with the id's
        // resource name here rather than failing later on a null view.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val close = ComposeUtils.findViewByIdRecursive(ViewIds.close, root) as ImageView? ?: missingView(ViewIds.close)
        val flash = ComposeUtils.findViewByIdRecursive(ViewIds.flash, root) as ImageView? ?: missingView(ViewIds.flash)
        val preview = ComposeUtils.findViewByIdRecursive(ViewIds.preview, root) as SurfaceView? ?: missingView(ViewIds.preview)
        val reverse = ComposeUtils.findViewByIdRecursive(ViewIds.reverse, root) as ImageView? ?: missingView(ViewIds.reverse)
        val shutter = ComposeUtils.findViewByIdRecursive(ViewIds.shutter, root) as ImageView? ?: missingView(ViewIds.shutter)
        binding = ScalePhotoBinding(root as RelativeLayout, close, flash, preview, reverse, shutter)
        setContentView(root)

        // Defaults to false, so the face check runs unless the caller opts out.
        doNotRunML = intent.getBooleanExtra("doNotRunML", false)

        (binding.captureButton as ImageView).setOnClickListener(CapturePhotoClickHandler(this, 0))
        (binding.flashButton as ImageView).setOnClickListener(CapturePhotoClickHandler(this, 1))
        (binding.closeButton as ImageView).setOnClickListener(CapturePhotoClickHandler(this, 2))
        (binding.switchCameraButton as ImageView).setOnClickListener(CapturePhotoClickHandler(this, 3))
        (binding.captureButton as ImageView).setOnTouchListener(TouchFeedbackListener(1))
    }

    /**
     * The camera starts after the activity is fully resumed. Posting to the preview view makes the
     * runnable wait until that view is attached.
     */
    override fun onPostResume() {
        super.onPostResume()
        // Any error here is only logged, and the screen stays open without a preview.
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
            } else {
                (binding.preview as SurfaceView).post(CapturePhotoRunnable(this, 0))
            }
        } catch (e: Exception) {
            Logger2.warn("Camera", "Camera is not open: $e")
        }
    }

    /**
     * The camera is released on every pause so that other apps can open it. Errors from a camera
     * that never opened are only logged.
     */
    override fun onPause() {
        try {
            // The preview is stopped before the camera is released, and the holder's releaseCamera
            // runs last.
            cameraHolder.camera?.stopPreview()
            cameraHolder.camera?.release()
            cameraHolder.releaseCamera()
        } catch (e: Exception) {
            Logger2.warn("Camera", "Camera is not open: $e")
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A denied camera permission closes the screen; once granted the next resume opens the camera.
        for (result in grantResults) {
            // One denied permission is enough to finish. An empty result array, as from a
            // cancelled request, leaves the screen open.
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo editor's path (request 10000) goes back to the caller.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            // The editor's intent is handed on unchanged as this screen's result.
            setResult(resultCode, data)
            finish()
        }
    }
}
