package com.drarivia.common.media.photoselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ActivityCallbacks
import app.base.BaseActivity
import app.media.photo.CameraRollAdapter
import app.media.photo.CameraRollClickHandler
import app.media.photo.CameraRollPermissionHandler
import app.media.photo.GridSpacingDecoration
import app.res.DismissAnimationListener
import app.res.PermissionChecks
import app.res.ViewIds

/**
 * The device's photos (or videos, with the "videos" extra) in a four-column grid. A picked photo
 * goes on to scaling or, when "doNotRunML" is not set, to the face check first; the camera button
 * opens photo capture. Whatever screen it opened returns a result with RESULT_OK, that result is
 * handed back to the caller and the roll closes.
 */
class CameraRollActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0

        @JvmField
        val picker = Picker

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CameraRollActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), CameraRollActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, showVideos: Boolean, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), CameraRollActivity::class.java)
            intent.putExtra("videos", showVideos)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /** Opens the roll for a result from an activity. */
    object Picker {
        fun launch(activity: Activity, requestCode: Int) {
            startForResult(activity, requestCode)
        }
    }

    @JvmField
    var showVideos = false

    @JvmField
    var doNotRunML = false

    @JvmField
    var faceRecognition = false

    /** Run once the permissions asked for are all granted. */
    @JvmField
    var pendingAction: ActivityCallbacks? = null

    @JvmField
    var permissionRequest: ActivityCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DismissAnimationListener.activity_camera_roll)
        showVideos = intent.getBooleanExtra("videos", false)
        doNotRunML = intent.getBooleanExtra("doNotRunML", false)
        faceRecognition = intent.getBooleanExtra("faceRecognition", false)

        findViewById<View>(ViewIds.close)?.setOnClickListener(CameraRollClickHandler(this, 1))
        findViewById<View>(ViewIds.back)?.setOnClickListener(CameraRollClickHandler(this, 2))
        // Without the face check the camera takes a plain photo (0); otherwise live capture runs it (3).
        findViewById<View>(ViewIds.camera)?.setOnClickListener(CameraRollClickHandler(this, if (doNotRunML || showVideos) 0 else 3))

        if (PermissionChecks.hasMediaPermission(this)) {
            setupImageGrid()
        } else {
            pendingAction = CameraRollPermissionHandler(this, 0)
            ActivityCompat.requestPermissions(this, arrayOf(PermissionChecks.mediaPermission), 0)
        }
    }

    /** Fills the grid from the media store; photos are pickable at once when no face check runs. */
    fun setupImageGrid() {
        val grid = findViewById<RecyclerView>(ViewIds.image_grid_view) ?: return
        grid.layoutManager = GridLayoutManager(this, 4)
        grid.addItemDecoration(GridSpacingDecoration())
        grid.adapter = CameraRollAdapter(this as Context, showVideos, doNotRunML)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pendingAction?.onPermissionsGranted(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes (cancel, or 11000 from the camera's gallery button) come back to the grid.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }
}
