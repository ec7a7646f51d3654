/*
 * Shows a full-screen camera preview on a SurfaceView for recording a clip of up to 30000 ms into
 * a file in the app cache directory. Camera calls go through cameraThread, a VideoCameraThread
 * with its own looper and handler, which holds the open camera, the camera id and the
 * MediaRecorder. The camera permission is checked in onPostResume before any preview work is
 * posted, the camera is released in onPause, and the recorder is released and the thread quit in
 * onDestroy. startPreview reads and writes the shared camera state: it sets the display
 * orientation, focus mode and flash-icon visibility and marks previewStarted, and setTorch later
 * changes the flash on the same camera.
 */
package com.drarivia.common.media.photoselect

import callbacks.Callback
import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.b_2
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.media.photo.CaptureVideoClickHandler
import app.media.photo.CaptureVideoRunnable
import photo.CaptureVideoStateCallback
import app.media.photo.VideoCameraThread
import app.media.photo.VideoCaptureTimer
import app.capture.TouchFeedbackListener
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.util.compose.ComposeUtils
import analytics3.EventTracker
import client.api.Logger2
import com.drarivia.patternlib.CustomTextView
import bindings.ActivityBinding
import java.io.File

class CaptureVideoActivity : BaseActivity() {

    /**
     * Set to true once a preview has been started, so that the next startPreview call stops the
     * running preview before reconfiguring it.
     */
    var previewStarted = false

    @JvmField
    var isRecording = false

    @JvmField
    var pendingState = INITIAL_STATE

    lateinit var binding: ActivityBinding

    /**
     * Flash modes compared by setTorch: 1 allows the torch to be switched on and off, 2 keeps the
     * flash off.
     */
    @JvmField
    val torchFlashMode = 1

    @JvmField
    val flashOffMode = 2

    /**
     * Starts as flashOffMode, so setTorch keeps the flash off until flashMode is set to
     * torchFlashMode.
     */
    @JvmField
    var flashMode = flashOffMode

    /**
     * True only when a camera is open and its supported flash modes include FLASH_MODE_ON; returns
     * false when there is no camera or the list is null.
     */
    private val isFlashSupported: Boolean
        get() {
            var isFlashSupported = false
            val camera = cameraThread.camera
            val params = camera?.parameters
            val supportFlashList = params?.supportedFlashModes ?: return false
            for (mode in supportFlashList) {
                if (Camera.Parameters.FLASH_MODE_ON == mode) {
                    isFlashSupported = true
                    break
                }
            }
            return isFlashSupported
        }

    @JvmField
    val cameraThread = VideoCameraThread("CameraHandlerThread").also {
        it.cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
        it.recorder = MediaRecorder()
        it.start()
        it.handler = Handler(it.looper)
    }

    /**
     * Maximum clip length; onCreate shows it as 30000 / 1000 = 30, giving the label "00:30".
     */
    @JvmField
    val videoDurationMillis = 30000L

    @JvmField
    val countDownTimer = VideoCaptureTimer(this)

    /**
     * Filled in onCreate with the absolute path of profile_video.mp4 in the cache directory.
     */
    @JvmField
    var outputPath = ""

    private val stateCallback = CaptureVideoStateCallback(this)

    override fun onPostResume() {
        super.onPostResume()
        try {
            // Without the camera permission, a request with code 0 is made and the outcome is
            // handled in onRequestPermissionsResult; with it, the runnable is posted to the
            // preview view, so it runs on the main thread after the view's pending work.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission has not been granted and must be requested.
                permissionCallback = Callback(this, 8)
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA), 0
                )
            } else {
                (binding.thirdView as SurfaceView).post(CaptureVideoRunnable(this, 0))
            }
        } catch (e: Exception) {
            // Any exception here is only logged, and the screen stays open.
            Logger2.log("Camera", "Camera is not open: $e")
        }
    }

    override fun onPause() {
        // The preview is stopped before the camera is released, and the field is cleared so that
        // later calls through camera?. do nothing until a camera is set again.
        try {
            cameraThread.camera?.stopPreview()
            cameraThread.camera?.release()
            cameraThread.camera = null
        } catch (e: Exception) {
            Logger2.log("Camera", "Camera is not open: $e")
        }
        super.onPause()
    }

    /**
     * Stores the new camera id, posts work to the camera thread's handler and blocks the caller
     * until the cameraThread monitor is notified. Holding that monitor is required for wait(). An
     * interrupt is swallowed, and the preview is started anyway.
     */
    fun resetPreview(cameraId: Int) {
        cameraThread.apply {
            this.cameraId = cameraId
            synchronized(this) {
                handler?.post(b_2(this, 12))
                try {
                    (this as Object).wait()
                } catch (ignored: InterruptedException) {
                }

                binding.thirdView.let { it as SurfaceView }.holder.setType(3)
                startPreview((binding.thirdView as SurfaceView).holder)
            }
        }
    }

    // Turn on or off the flash
    fun setTorch(isOn: Boolean) {
        // Without a supported flash, the camera parameters are left untouched.
        if (!isFlashSupported) {
            return
        }
        // Camera.getParameters returns a copy, so the change only takes effect when it is written
        // back at the end.
        val parameters = cameraThread.camera?.parameters
        // In torch mode the torch is switched through the legacy camera parameters of the camera
        // this screen holds open. In flash-off mode the flash is turned off the same way.
        if (flashMode == torchFlashMode) {
            try {
                // If setting the mode throws, the exception is ignored and the unchanged copy is
                // written back.
                parameters?.flashMode =
                    if (isOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            } catch (ignored: Exception) {
            }

        } else if (flashMode == flashOffMode) {
            parameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
        cameraThread.camera?.parameters = parameters
    }

    fun startPreview(surfaceHolder: SurfaceHolder) {
        val c = cameraThread.camera
        // A running preview has to be stopped before the orientation and parameters are changed.
        if (previewStarted) {
            c?.stopPreview()
        }
        if (c != null) {
            val display = windowManager.defaultDisplay
            var rotation = 0
            // Converts the display rotation to degrees; ROTATION_0 leaves 0.
            when (display.rotation) {

                Surface.ROTATION_90 -> rotation = 90
                Surface.ROTATION_180 -> rotation = 180
                Surface.ROTATION_270 -> rotation = 270
            }
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraThread.cameraId, info)
            var result: Int
            // Front camera: with sensor orientation 270 and display rotation 90, (270 + 90) % 360
            // = 0 and the mirror step gives (360 - 0) % 360 = 0. Back camera: with orientation 90
            // and rotation 0, (90 - 0 + 360) % 360 = 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + rotation) % 360
                result = (360 - result) % 360 // compensate the mirror
            } else { // back-facing
                result = (info.orientation - rotation + 360) % 360
            }
            c.setDisplayOrientation(result)
        }

        // One parameter copy is read here, changed below, and written back before the preview
        // starts.
        val params = cameraThread.camera?.parameters

        // Add auto-focusing, if available.
        val supportedFocusModes = cameraThread.camera?.parameters?.supportedFocusModes
        // Auto-focus is set only when the camera lists it; otherwise the camera's focus mode is
        // left as it is.
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        // Show the flash only if flash is supported. Or else hide it.
        (binding.secondView as ImageView).visibility = if (isFlashSupported) View.VISIBLE else View.GONE
        cameraThread.camera?.parameters = params // setting the auto-focusing parameter.

        // The surface must be attached before startPreview is called.
        cameraThread.camera?.setPreviewDisplay(surfaceHolder)
        cameraThread.camera?.startPreview()
        previewStarted = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Removing title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //Removing notification bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Bind the views, failing with the id of the first one missing from the layout
        val root = layoutInflater.inflate(DismissAnimationListener.activity_capture_video, null, false)
        // Views are looked up in the order close, flash, preview, reverse, shutter, timer, and the
        // later casts treat firstView to sixthView as these views in the same order. id is updated
        // before each lookup, so the thrown message names the view that failed.
        binding = run {
            var id = ViewIds.close
            val close = ComposeUtils.findViewByIdRecursive(id, root) as ImageView?
            if (close != null) {
                id = ViewIds.flash
                val flash = ComposeUtils.findViewByIdRecursive(id, root) as ImageView?
                if (flash != null) {
                    id = ViewIds.preview
                    val preview = ComposeUtils.findViewByIdRecursive(id, root) as SurfaceView?
                    if (preview != null) {
                        id = ViewIds.reverse
                        val reverse = ComposeUtils.findViewByIdRecursive(id, root) as ImageView?
                        if (reverse != null) {
                            id = ViewIds.shutter
                            val shutter = ComposeUtils.findViewByIdRecursive(id, root) as ImageView?
                            if (shutter != null) {
                                id = ViewIds.timer
                                val timer = ComposeUtils.findViewByIdRecursive(id, root) as CustomTextView?
                                if (timer != null) {
                                    return@run ActivityBinding(
                                        root as RelativeLayout, close, flash, preview, reverse, shutter, timer, 1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(binding.root)

        // The file name is fixed, so every launch produces the same outputPath.
        val storageDir = applicationContext.cacheDir
        val file = File(storageDir, "profile_video.mp4")
        outputPath = file.absolutePath
        (binding.sixthView as CustomTextView).text = "00:${videoDurationMillis / 1000}"

        (binding.firstView as ImageView).setOnClickListener(CaptureVideoClickHandler(this, 2))
        (binding.fourthView as ImageView).setOnClickListener(CaptureVideoClickHandler(this, 3))
        (binding.fifthView as ImageView).setOnClickListener(CaptureVideoClickHandler(this, 0))
        (binding.secondView as ImageView).setOnClickListener(CaptureVideoClickHandler(this, 1))

        (binding.fifthView as ImageView).setOnTouchListener(TouchFeedbackListener(2))

        // Records a "Screen Viewed" analytics event for this screen.
        val properties = HashMap<String, Any>()
        properties["screen_name"] = "Live Video"
        EventTracker.getInstance().trackEventWithParams("Screen Viewed", properties)
    }

    override fun onDestroy() {
        // The recorder is released before the thread is stopped. quitSafely lets messages that are
        // already due finish first.
        cameraThread.recorder?.release()
        cameraThread.quitSafely()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (binding.firstView as ImageView).visibility = View.VISIBLE
        (binding.fourthView as ImageView).visibility = View.VISIBLE
        (binding.fifthView as ImageView).visibility = View.VISIBLE
        (binding.secondView as ImageView).visibility = View.VISIBLE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every requested permission has to be granted, otherwise the screen is closed.
        var granted = true
        // An empty result array, as when the request is cancelled, leaves granted true, so the
        // screen stays open. The request code is not checked.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false
            }
        }
        if (!granted) {
            finish()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {

        /**
         * Initial value of pendingState.
         */
        const val INITIAL_STATE = 0
    }
}
