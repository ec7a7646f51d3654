/*
 * Runs the video-capture screen. It checks that external storage is mounted, picks the front or
 * back camera, briefly probes that camera, hosts a CameraVideoFragment preview, and wires the
 * record, gallery, cancel, flash and reverse controls to listener objects that are handed this
 * activity and a numeric code. After recording, launchViewVideo passes the file and aspect ratios
 * to ViewVideoActivity. An OK result from that screen is handed back to this activity's caller,
 * and this activity finishes. The values duration, mediaSource, useFrontCamera and visibleState
 * survive recreation through the saved-instance bundle. hasFrontCamera must run before any
 * Camera.open call, because it is what fills frontCameraId and backCameraId.
 */
package com.drarivia.common.media.hoopla

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import app.resources.CareBaseApplication
import app.base.BaseActivity
import videoui.TakeVideoBinding
import app.camera.CameraVideoFragment
import app.camera.AppUtils
import com.drarivia.patternlib.ResultListener
import java.io.IOException
import app.member.ConsoleMode
import app.member.SessionState
import app.capture.BlockedDeviceModel
import app.capture.TakeVideoClickListener
import app.capture.TouchDispatcher
import app.capture.VideoCountdownTimer
import app.capture.VideoQuality
import app.res.AdditionalPetType
import app.res.DismissAnimationListener
import app.res.StringResources
import app.res.ViewIds
import app.ui.resources.StyleRes
import util.serializable

class TakeVideoActivity : BaseActivity() {
    /**
     * Null until onCreate builds the preview, so launchViewVideo and resumeRecording skip every
     * fragment step while it is null.
     */
    @JvmField var camera2Fragment: CameraVideoFragment? = null
    @JvmField var useFrontCamera = false
    var videoFilePath: String? = null
    @JvmField var duration: String? = null
    /**
     * Set to 100 once the preview is built and restored from the saved bundle. A restored value of
     * 200 makes onCreate open the viewer instead of the camera.
     */
    var visibleState = INITIAL_STATE
    lateinit var countDownTimer: VideoCountdownTimer
    /**
     * Both ids are written only by hasFrontCamera and stay at 0 until it finds a camera of that
     * facing.
     */
    var frontCameraId = 0
    var backCameraId = 0
    lateinit var binding: TakeVideoBinding
    var mediaSource = ConsoleMode.NONE
    @JvmField var flashOn = false

    /**
     * Scans every legacy camera and keeps the last index seen for each facing. For example, with
     * camera 0 facing back and camera 1 facing front, backCameraId becomes 0, frontCameraId
     * becomes 1, and the result is true. With no cameras the loop is skipped, the ids keep their
     * old values, and the result is false.
     */
    fun hasFrontCamera(): Boolean {
        val cameraInfo = CameraInfo()
        val cameraCount = Camera.getNumberOfCameras()
        var frontCameraAvailable = false
        for (camIdx in 0 until cameraCount) {
            Camera.getCameraInfo(camIdx, cameraInfo)
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = camIdx
                frontCameraAvailable = true
            } else if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = camIdx
            }
        }

        // The blocked-model list is consulted only when a front camera exists. A match returns
        // false while leaving frontCameraId already overwritten.
        if (frontCameraAvailable) {
            for (device in BlockedDeviceModel.values()) {
                if (Build.MODEL == device.toString()) {
                    return false
                }
            }
        }
        return frontCameraAvailable
    }

    /**
     * Puts the controls back into their ready-to-record look: the record icon returns, the
     * progress bar is hidden and zeroed, the timer is hidden and cleared, and the indicator and
     * gallery are shown.
     */
    fun resetRecordUi() {
        binding.videoRecordButton.apply {
            setImageResource(AdditionalPetType.ic_video_record)
        }
        binding.previewProgressLayout.visibility = View.VISIBLE
        binding.recorderProgressBar.apply {
            visibility = View.GONE
            progress = 0
        }
        binding.timerText.apply {
            visibility = View.GONE
            text = ""
        }
        binding.indicator.visibility = View.VISIBLE
        binding.gallery.visibility = View.VISIBLE
    }

    fun launchViewVideo() {
        camera2Fragment?.let {
            videoFilePath = it.videoFile.absolutePath
        }
        // 1.33 is kept when there is no fragment. Otherwise each value is width divided by height,
        // so a 1920x1080 size gives about 1.78.
        var videoSize = 1.33f
        var previewSize = 1.33f
        camera2Fragment?.let {
            videoSize = it.videoSize.width.toFloat() / it.videoSize.height
            previewSize = (it.previewSize.width.toFloat() / it.previewSize.height)
        }
        val intent = Intent(this, ViewVideoActivity::class.java)
        intent.putExtra("duration", duration)
        intent.putExtra("video_file_path", videoFilePath)
        intent.putExtra("mediaSource", mediaSource)
        intent.putExtra("videoSize", videoSize)
        intent.putExtra("previewSize", previewSize)
        intent.putExtra("frontCamera", useFrontCamera)
        intent.putExtra("viewOnly", false)
        // Brings an existing ViewVideoActivity forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, 12000)
        // The cancel button is rebound with code 0 here, replacing the code-4 listener set in
        // onCreate.
        binding.cancelButton.setOnClickListener(TakeVideoClickListener(this, 0))
    }

    /**
     * Ends capture. From the previewing state it flips both flags, resumes the recorder and then
     * stops. From the recording state it only stops. It then drops pending message 1 from the
     * timer's handler and marks the timer finished. An IOException is only printed.
     */
    fun resumeRecording() {
        camera2Fragment?.let {
            try {
                if (it.isPreviewing) {
                    it.isRecordingVideo = true
                    it.isPreviewing = false
                    it.mediaRecorder.resume()
                    camera2Fragment?.stopRecordingVideo()
                } else if (it.isRecordingVideo) {
                    camera2Fragment?.stopRecordingVideo()
                }
                countDownTimer.handler.removeMessages(1)
                countDownTimer.isFinished = true
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only an OK result for request 12000 (used by launchViewVideo) or 13000 is passed on. Any
     * other result leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == 12000 || requestCode == 13000)) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and the inflate below so the inflated views pick
        // it up.
        setTheme(StyleRes.HooplaTheme)
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(DismissAnimationListener.activity_take_video, null, false)
        // Fails fast, with the resource name of the missing id, if the layout lacks a required
        // view.
        fun <T : View> requireView(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        binding = TakeVideoBinding(
                videoView = rootView as ScrollView,
                cancelButton = requireView(ViewIds.cancel_video),
                completeCta = requireView(ViewIds.completeCTA),
                dot = requireView(ViewIds.dot),
                flash = requireView(ViewIds.flash),
                gallery = requireView(ViewIds.gallery),
                indicator = requireView(ViewIds.indicator),
                previewProgressLayout = requireView(ViewIds.preview_progress_layout),
                recorderProgressBar = requireView(ViewIds.recorder_progress_bar),
                reverseCamera = requireView(ViewIds.reverse_camera),
                timerText = requireView(ViewIds.timer_text),
                toolTip = requireView(ViewIds.toolTip),
                toolTipContainer = requireView(ViewIds.toolTipContainer),
                topVideoContainer = requireView(ViewIds.topVideoContainer),
                videoCaptureActivityLayout = requireView(ViewIds.video_capture_activity_layout),
                videoCaptureContainer = requireView(ViewIds.video_capture_container),
                videoCapturePreviewFragment = requireView(ViewIds.video_capture_preview_fragment),
                videoControlsContainer = requireView(ViewIds.videoControlsContainer),
                videoRecordButton = requireView(ViewIds.video_record_button),
            )

        setContentView(binding.videoView)

        // Without mounted storage, the screen shows the error dialog, hides the capture layout and
        // returns early. The dialog's dismiss listener finishes the activity. Because of the early
        // return, camera2Fragment stays null and countDownTimer is never assigned.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            val builder = AppUtils.showErrorDialog("ERROR", getString(StringResources.sd_card_error_message), this)
            builder.dismissListener = ResultListener {
                finish()
            }
            findViewById<View>(ViewIds.video_capture_activity_layout).visibility = View.GONE
            return
        }

        // Only a fresh start queries the cameras here; a restore takes the camera choice from the
        // bundle.
        if (savedInstanceState == null) {
            useFrontCamera = hasFrontCamera()
        } else {
            duration = savedInstanceState.getString("duration")
            videoFilePath = savedInstanceState.getString("video_file_path")
            visibleState = savedInstanceState.getInt("visible_state")
            useFrontCamera = savedInstanceState.getBoolean("use_front_camera")
            // On Tiramisu and later, the typed helper reads mediaSource; older versions use the
            // deprecated lookup with a safe cast. A missing or mismatched value leaves mediaSource
            // as ConsoleMode.NONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.serializable<ConsoleMode>("mediaSource")?.let { mediaSource = it }
            } else {
                @Suppress("DEPRECATION")
                (savedInstanceState.getSerializable("mediaSource") as? ConsoleMode)?.let { mediaSource = it }
            }
        }

        binding.completeCta.setOnClickListener(TakeVideoClickListener(this, 2))

        // 200 can only arrive here from the restored bundle.
        if (visibleState == 200) {
            launchViewVideo()
        } else {
            visibleState = 100
            var quality = VideoQuality.QUALITY_480P

            // The legacy camera is opened only to read its parameters and is released right after
            // the probe.
            val camera = if (useFrontCamera) {
                Camera.open(frontCameraId)
            } else {
                Camera.open(backCameraId)
            }

            // The quality stays 480p whether or not 720p is supported
            val params = camera.parameters
            // When no video sizes are reported, the check falls back to preview sizes.
            params.supportedVideoSizes?.let { videoSizes ->
                for (size in videoSizes) {
                    if (size.width == 1280 && size.height == 720) {
                        quality = VideoQuality.QUALITY_480P
                        break
                    }
                }
            } ?: run {
                params.supportedPreviewSizes?.let { previewSizes ->
                    for (size in previewSizes) {
                        if (size.width == 1280 && size.height == 720) {
                            quality = VideoQuality.QUALITY_480P
                            break
                        }
                    }
                }
            }
            camera.release()

            camera2Fragment = CameraVideoFragment.newInstance(useFrontCamera, 4)
            camera2Fragment?.let {
                val cameraFragmentView = findViewById<FrameLayout>(ViewIds.video_capture_preview_fragment)
                // Any views left in the container are cleared before the fragment is placed into
                // it.
                cameraFragmentView.removeAllViews()
                supportFragmentManager.beginTransaction()
                    .replace(ViewIds.video_capture_preview_fragment, it)
                    .commit()

                findViewById<View>(ViewIds.preview_progress_layout).visibility = View.VISIBLE
                val recorderProgressBar = findViewById<ProgressBar>(ViewIds.recorder_progress_bar)
                recorderProgressBar.progress = 0

                // countDownTimer is assigned only on this branch; it drives the progress bar and
                // timer text.
                countDownTimer = VideoCountdownTimer(
                    recorderProgressBar,
                    findViewById(ViewIds.timer_text),
                    this
                )
                binding.indicator.visibility = View.VISIBLE
                binding.gallery.visibility = View.VISIBLE
                // Reads the last row of the device's external video table as a thumbnail source.
                // Any failure, such as an empty table where moveToLast fails and getString throws,
                // is swallowed and leaves path null.
                var path: String? = null
                try {
                    val projection = arrayOf(MediaStore.Video.Media.DATA)
                    @Suppress("DEPRECATION")
                    val videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
                    val columnIndex = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                    videocursor.moveToLast()
                    path = videocursor.getString(columnIndex)
                } catch (ex: Exception) {
                }
                // The gallery image is replaced only when a path was found. A thumbnail that
                // cannot be made still clears the gallery image.
                if (!TextUtils.isEmpty(path)) {
                    val videoThumbnail = if (path != null) ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND) else null
                    binding.gallery.setImageBitmap(videoThumbnail)
                }
                binding.topVideoContainer.visibility = View.VISIBLE
                binding.videoControlsContainer.visibility = View.VISIBLE

                binding.videoRecordButton.apply {
                    setImageResource(AdditionalPetType.ic_video_record)
                    visibility = View.VISIBLE
                    setOnTouchListener(TouchDispatcher(this@TakeVideoActivity, 0))
                }

                binding.gallery.setOnClickListener(TakeVideoClickListener(this, 3))
                binding.cancelButton.setOnClickListener(TakeVideoClickListener(this, 4))

                // The flash toggle is shown only for the back camera on a device with a flash,
                // with its icon following flashOn. Its click listener is attached even when the
                // toggle is hidden.
                if (!useFrontCamera) {
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        binding.flash.visibility = View.VISIBLE
                        binding.flash.setImageResource(if (flashOn) AdditionalPetType.flash_on else AdditionalPetType.flash_off)
                    } else {
                        binding.flash.visibility = View.GONE
                    }
                } else {
                    binding.flash.visibility = View.GONE
                }
                binding.flash.setOnClickListener(TakeVideoClickListener(this, 5))
            }
        }
        // The tooltip shows until a per-member flag is true. The key is built from the session's
        // memberId, and this screen only reads that flag.
        val sp = CareBaseApplication.getPreferences()
        val isVideoToolTipShown = sp.getBoolean("videoToolTipShown_${(SessionState.getInstance() as SessionState).memberId}", false)
        if (isVideoToolTipShown) {
            binding.toolTip.visibility = View.GONE
        } else {
            binding.toolTip.setText(getString(StringResources.take_video_tool_tip))
            binding.toolTip.visibility = View.VISIBLE
        }
    }

    /**
     * The video path is always saved as null, so a restored videoFilePath is null until
     * launchViewVideo reads it from the fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("duration", duration)
        outState.putSerializable("mediaSource", mediaSource)
        outState.putString("video_file_path", null)
        outState.putBoolean("use_front_camera", useFrontCamera)
        outState.putInt("visible_state", visibleState)
    }

    /**
     * Calls hasFrontCamera on every start, which also refreshes both camera ids. INVISIBLE hides
     * the reverse button but keeps its layout space.
     */
    override fun onStart() {
        super.onStart()
        if (hasFrontCamera()) {
            findViewById<View>(ViewIds.reverse_camera).setOnClickListener(TakeVideoClickListener(this, 1))
        } else {
            findViewById<View>(ViewIds.reverse_camera).visibility = View.INVISIBLE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
