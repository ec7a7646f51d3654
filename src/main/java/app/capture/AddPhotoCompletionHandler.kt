/*
 * Handles the Boolean result of the add-photo flow. On true it finishes the activity. On false it
 * starts a profile request for the current session's member and reports back through a callback
 * built around the activity.
 */
package app.capture

import callbacks.Callback
import adapters.TextWatcherAdapter
import com.drarivia.common.media.hoopla.AddPhotoActivity
import app.util.compose.ComposeUtils
import app.member.SessionState
import app.resources.CareBaseApplication
import com.drarivia.sdk.caremodules.provider.ServiceType

class AddPhotoCompletionHandler(private val activity: AddPhotoActivity) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            // Fails if the visitor interface was never injected.
            activity.visitorInterface
            activity.finish()
            return
        }
        val callback = Callback(
            TextWatcherAdapter(activity, 9),
            3
        )
        // The member id is read from the session singleton when the result arrives and widened to
        // Long, and the request runs on the application's background task.
        ComposeUtils.createProfileRequest(
            (SessionState.getInstance() as SessionState).memberId.toLong(),
            ServiceType.UNKNOWN,
            CareBaseApplication.singleton().backgroundTask,
            callback,
            true
        )
    }
}
