/*
 * Runs a full-screen live camera preview with flash, camera-switch, gallery and shutter controls,
 * driving the legacy android.hardware.Camera API through the CameraHandlerThread held in
 * cameraHolder. onCreate inflates the layout, builds binding, shows the newest MediaStore image as
 * a thumbnail and attaches the click listeners. onPostResume either requests the CAMERA permission
 * or posts a TakePhotoRunnable to the SurfaceView. startPreview applies the orientation and
 * autofocus settings and starts the preview, and the previewing flag makes later calls stop the
 * running preview first. onPause stops and releases the camera, and onActivityResult passes OK
 * results for request codes 2000, 3000 and 10000 back to the caller, then finishes.
 */
package com.drarivia.common.media.hoopla

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.media.c_2
import android.text.TextUtils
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
import app.capture.TakePhotoClickListener
import app.capture.TakePhotoRunnable
import app.capture.TouchFeedbackListener
import app.member.EnrollmentManager
import app.member.SessionState
import callbacks.Callback
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.StyleRes
import app.util.compose.ComposeUtils
import analytics3.EventTracker
import client.api.Logger2

class TakePhotoActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField
    val MODE_A = 1
    @JvmField
    val MODE_B = 2
    @JvmField
    val MODE_C = 3
    /**
     * Starts at 3, the same value as MODE_C.
     */
    @JvmField
    var mode: Int = 3
    /**
     * Every camera access here goes through this holder, and switchCamera synchronizes on it while
     * it restarts the preview.
     */
    @JvmField
    val cameraHolder = CameraHandlerThread(0)

    /**
     * Comes from the "CameraRoll" extra or from saved state in onCreate, and is written back in
     * onSaveInstanceState so it survives recreation.
     */
    @JvmField
    var fromCameraRoll: Boolean = false
    /**
     * Set to true at the end of startPreview; once it is true, each later startPreview stops the
     * running preview before reconfiguring.
     */
    var previewing: Boolean = false
    lateinit var binding: c_2

    /**
     * Combines the display rotation with the sensor mount angle to get the setDisplayOrientation
     * value. For a back camera mounted at 90 with the display at ROTATION_90, (90 - 90 + 360) %
     * 360 = 0. For a front camera at 270 with the display at ROTATION_0, 360 - 270 = 90, because
     * the mirrored front preview reverses the direction.
     */
    val previewRotation: Int
        get() {
            val windowRotation = windowManager.defaultDisplay.rotation
            var degrees = 0
            // Any other rotation value leaves degrees at 0.
            when (windowRotation) {
                Surface.ROTATION_0 -> {
                    degrees = 0
                }
                Surface.ROTATION_90 -> {
                    degrees = 90
                }
                Surface.ROTATION_180 -> {
                    degrees = 180
                }
                Surface.ROTATION_270 -> {
                    degrees = 270
                }
            }

            val cameraInfo = CameraInfo()
            // Reads the mount angle for the facing currently stored in cameraHolder, so after
            // switchCamera changes facing the rotation follows it.
            Camera.getCameraInfo(cameraHolder.facing, cameraInfo)

            val preview: Int = if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (cameraInfo.orientation + degrees) % 360) % 360
            } else {
                (cameraInfo.orientation - degrees + 360) % 360
            }

            return preview
        }

    /**
     * Returns false when there is no camera, no parameters or no flash-mode list, and true only
     * when the list contains FLASH_MODE_ON.
     */
    val supportsFlashOn: Boolean
        get() {
            val camera = cameraHolder.camera
            var parameters: Camera.Parameters? = null
            if (camera != null) {
                parameters = camera.parameters
            }

            var flashModes: List<String>? = null
            if (parameters != null) {
                flashModes = parameters.supportedFlashModes
            }

            if (flashModes == null) {
                return false
            }

            for (flashMode in flashModes) {
                if (Camera.Parameters.FLASH_MODE_ON == flashMode) {
                    return true
                }
            }

            return false
        }

    /**
     * Stores the requested facing, then, holding the holder's lock, calls postAndWait and restarts
     * the preview on the SurfaceView's holder.
     */
    fun switchCamera(facing: Int) {
        when (cameraHolder.variant) {
            0 -> cameraHolder.facing = facing
            else -> cameraHolder.facing = facing
        }

        synchronized(cameraHolder) {
            cameraHolder.postAndWait()
            (binding.f as SurfaceView).holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            startPreview((binding.f as SurfaceView).holder)
        }
    }

    /**
     * setPreviewDisplay can throw an IOException, which is declared here for Java callers. Every
     * camera call is null-safe, so with no camera only the flash icon's visibility changes and
     * previewing still becomes true.
     */
    @Throws(Exception::class)
    fun startPreview(sh: SurfaceHolder) {

        // actually starting camera
        val shouldStartPreview = previewing
        if (shouldStartPreview) {
            cameraHolder.camera?.stopPreview()
        }

        cameraHolder.camera?.setDisplayOrientation(previewRotation)

        // This parameters object is changed and then written back at 159, so the focus mode only
        // takes effect through that write. The list of supported modes comes from a separate
        // getParameters call.
        val parameters: Camera.Parameters? = cameraHolder.camera?.parameters

        val supportedFocusModes = cameraHolder.camera?.parameters?.supportedFocusModes
        if (supportedFocusModes != null && supportedFocusModes.contains(
                Camera.Parameters.FOCUS_MODE_AUTO
            ) && parameters != null
        ) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }

        (binding.d as ImageView).visibility = if (supportsFlashOn) View.VISIBLE else View.GONE

        cameraHolder.camera?.parameters = parameters
        cameraHolder.camera?.setPreviewDisplay(sh)
        cameraHolder.camera?.startPreview()

        previewing = true
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int,
                                         data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and any other request code leave the activity open.
        if (requestCode == 2000 || requestCode == 3000 || requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // Tags the returned data when it exists, then forwards the same result code.
                data?.putExtra("IsFromCamera", true)
                setResult(resultCode, data)
                finish()
            }
        }
    }

    @SuppressLint("WrongConstant")
    public override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so the window is created with it.
        // requestWindowFeature below must also run before setContentView, or Android throws.
        setTheme(StyleRes.HooplaTheme)
        super.onCreate(savedInstanceState)

        this?.let {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Inflated with no parent. Each required child is searched for recursively, and a missing
        // one throws with its resource name.
        val view = layoutInflater.inflate(DismissAnimationListener.activity_take_photo, null, false)

        // Fails like a view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bottomPhotoContainer = ComposeUtils.findViewByIdRecursive(ViewIds.bottomPhotoContainer, view) as RelativeLayout?
            ?: missingView(ViewIds.bottomPhotoContainer)
        val close = ComposeUtils.findViewByIdRecursive(ViewIds.close, view) as ImageView?
            ?: missingView(ViewIds.close)
        val flash = ComposeUtils.findViewByIdRecursive(ViewIds.flash, view) as ImageView?
            ?: missingView(ViewIds.flash)
        val gallery = ComposeUtils.findViewByIdRecursive(ViewIds.gallery, view) as ImageView?
            ?: missingView(ViewIds.gallery)
        val preview = ComposeUtils.findViewByIdRecursive(ViewIds.preview, view) as SurfaceView?
            ?: missingView(ViewIds.preview)
        val reverse = ComposeUtils.findViewByIdRecursive(ViewIds.reverse, view) as ImageView?
            ?: missingView(ViewIds.reverse)
        val shutter = ComposeUtils.findViewByIdRecursive(ViewIds.shutter, view) as ImageView?
            ?: missingView(ViewIds.shutter)

        // The layout root has to be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        binding = c_2(root, bottomPhotoContainer, close, flash, gallery, preview, reverse, shutter, 2)

        setContentView(root)

        // Saved state takes precedence over the launching intent's extra.
        fromCameraRoll = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("CameraRoll", false)
        } else {
            intent.getBooleanExtra("CameraRoll", false)
        }

        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // managedQuery ties the cursor to the activity's lifecycle. moveToLast picks the last row
        // in the provider's default order.
        val cursor: Cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null, null)
        val columnIndex = cursor.getColumnIndexOrThrow(projection[0])
        cursor.moveToLast()

        var path: String? = null
        // With no images, moveToLast fails and getString throws; the exception is swallowed, so
        // path stays null and the thumbnail is cleared.
        try {
            path = cursor.getString(columnIndex)
        } catch (e: Exception) {
        }

        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(path)) {
            (binding.e as ImageView).setImageURI(null)
        } else {
            (binding.e as ImageView).setImageURI(Uri.parse(path))
        }

        (binding.e as ImageView).setOnClickListener(TakePhotoClickListener(this, 0))
        (binding.h as ImageView).setOnClickListener(TakePhotoClickListener(this, 1))
        (binding.d as ImageView).setOnClickListener(TakePhotoClickListener(this, 2))
        (binding.c as ImageView).setOnClickListener(TakePhotoClickListener(this, 3))
        (binding.g as ImageView).setOnClickListener(TakePhotoClickListener(this, 4))
        (binding.h as ImageView).setOnTouchListener(TouchFeedbackListener(0))

        // Logs a screen view. A second, enrollment-specific event is sent only when isProviderApp
        // is true and the session reports that it is enrolling.
        val params: MutableMap<String, Any> = HashMap()
        params["screen_name"] = "Live Photo"
        EventTracker.getInstance().trackEventWithParams("Screen Viewed", params)
        if (com.bumptech.glide.e_2.isProviderApp() && (SessionState.getInstance() as SessionState).isEnrolling) {
            EnrollmentManager.getInstance()
            EventTracker.getInstance().trackScreenViewed("sitter.enroll.photoTake", false)
        }

    }

    /**
     * The camera is stopped and released before super.onPause. Any exception, for example when no
     * camera was opened, is only logged, so pausing still completes.
     */
    override fun onPause() {

        try {
            cameraHolder.camera?.stopPreview()
            cameraHolder.camera?.release()
            cameraHolder.releaseCamera()
        } catch (e: Exception) {
            Logger2.warn("Camera", "Camera is not open: " + e)
        }
        super.onPause()
    }

    public override fun onPostResume() {
        super.onPostResume()

        try {
            // Without the permission, stores a Callback in permissionCallback and requests CAMERA
            // with request code 0. Otherwise View.post queues the runnable on the UI thread's
            // message queue.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = Callback(this, 4)
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
            } else {
              (binding.f as SurfaceView).post(TakePhotoRunnable(this, 0))
            }
        } catch (e: Exception) {
            Logger2.warn("Camera", "Camera is not open: $e")
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // Any denied entry finishes the activity. An empty grantResults array leaves the flag
        // true, so the activity stays open.
        var allPermissionsAreGranted = true
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) allPermissionsAreGranted = false
        }
        if (!allPermissionsAreGranted) finish()

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows the four control icons again on every resume; startPreview may hide the flash icon
     * again later.
     */
    public override fun onResume() {
        super.onResume()
        (binding.h as ImageView).visibility = View.VISIBLE
        (binding.c as ImageView).visibility = View.VISIBLE
        (binding.g as ImageView).visibility = View.VISIBLE
        (binding.d as ImageView).visibility = View.VISIBLE
    }

    /**
     * Saves fromCameraRoll under the same "CameraRoll" key that onCreate reads.
     */
    public override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        outState.putBoolean("CameraRoll", fromCameraRoll)
    }
}
