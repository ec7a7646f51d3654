package callbacks

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.attribute.result.ServerStatus
import app.base.ActivityCallbacks
import app.camera.AppUtils
import app.embedded.ui.OnboardingStep
import app.capture.TakePhotoRunnable
import app.media.photo.CaptureVideoRunnable
import app.member.SessionState
import app.member.SiftResultForwarder
import app.member.StatusCallback
import app.vision.ShakeListener
import care.model.ProviderProfile
import care.model.ResultCallback
import com.drarivia.common.media.hoopla.TakePhotoActivity
import com.drarivia.common.media.photoselect.CaptureVideoActivity
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import common.R as CommonR
import debug.DebugDashboardFragment

/**
 * Callbacks of several screens, by kind: 4 and 8 start the live-photo and live-video previews
 * once the camera permission is granted, 13 hands the embedded web page the files picked for its
 * upload field, 15 takes the visitor-access answer after the native login, 16 opens the debug
 * dashboard on a shake, 3 takes a provider-profile answer into the session and reports its status
 * to the target.
 */
class Callback(val target: Any?, val kind: Int) : ActivityResultCallback<ActivityResult>, ShakeListener, StatusCallback, ActivityCallbacks, ResultCallback {

    override fun onResult(viewModel: ProviderProfile?, status: ServerStatus?, message: String?) {
        when (kind) {
            3 -> SiftResultForwarder(SessionState.getInstance(), target as StatusCallback)
                .onResult(viewModel, status, message)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            13 -> {
                val client = (target as WebEmbeddedActivity).resultHandler ?: return
                // The page's callback gets the picked files, or null when the picker was cancelled.
                client.filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                )
                client.filePathCallback = null
            }
        }
    }

    override fun onPermissionsGranted(context: Context) {
        when (kind) {
            4 -> {
                val activity = target as TakePhotoActivity
                (activity.binding.f as SurfaceView).post(TakePhotoRunnable(activity, 0))
            }
            8 -> {
                val activity = target as CaptureVideoActivity
                (activity.binding.thirdView as SurfaceView).post(CaptureVideoRunnable(activity, 0))
            }
        }
    }

    override fun onShake(count: Int) {
        when (kind) {
            16 -> {
                val activity = (target as DebugDashboardFragment).activity
                activity.startActivity(
                    Intent().setClassName(activity, "com.drarivia.sdk.careui.common.DebugDashboardActivity")
                )
            }
        }
    }

    override fun onStatus(result: ServerStatus?, errorStatus: String?) {
        when (kind) {
            15 -> {
                val activity = target as SeekerVisitorHomeActivity
                if (result == ServerStatus.OK) {
                    // Signed in: the embedded web app goes on at its authenticated step, with the
                    // pending deep link, and the visitor screens are closed.
                    val step = OnboardingStep.AUTHENTICATED
                    step.setDeepLink(activity.deepLinkUri?.toString())
                    activity.startActivity(Intent(activity, WebEmbeddedActivity::class.java).putExtra("state", step))
                    activity.finishAffinity()
                } else {
                    AppUtils.showAlert(activity.getString(CommonR.string.error_authentication), errorStatus, activity)
                }
            }
        }
    }
}
