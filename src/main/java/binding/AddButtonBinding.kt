package binding

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The embedded screen's push-permission request: the web state's pending action is kept here and
 * runs once the permission answer comes back. Made while the activity is constructed, as a
 * result launcher must be.
 */
class AddButtonBinding(val hostActivity: ComponentActivity) {
    @JvmField
    var mPendingAction: (() -> Unit)? = null

    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        hostActivity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            val action = mPendingAction
            mPendingAction = null
            action?.invoke()
        }
}
