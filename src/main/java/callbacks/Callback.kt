package callbacks

import android.content.Intent
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.vision.ShakeListener
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import debug.DebugDashboardFragment

/**
 * Callbacks of several screens, by kind: 13 hands the embedded web page the files picked for its
 * upload field, 16 opens the debug dashboard on a shake.
 */
class Callback(val target: Any?, val kind: Int) : ActivityResultCallback<ActivityResult>, ShakeListener {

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
}
