/*
 * Completion callback for a Play services task that reacts only to failure. A successful result is
 * discarded, and only an ApiException with RESOLUTION_REQUIRED leads to action; every other status
 * code is ignored.
 */
package app.attribute2

import android.app.Activity
import android.content.IntentSender
import com.drarivia.patternlib.SelectionCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task

class ResolutionCompleteListener(
    @JvmField val fragment: AttributePageFragment,
) : SelectionCallback,
    com.google.android.gms.tasks.OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        try {
            // getResult with the exception class rethrows a failure of that type as ApiException,
            // so its status code can be read; other failure types are not caught here.
            task.getResult(ApiException::class.java)
        } catch (apiException: ApiException) {
            when (apiException.statusCode) {
                // Let the user resolve the failure; the result comes back with request code 1000
                CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                    // Nothing is started if the fragment is detached, since activity is then null.
                    val activity = fragment.activity as? Activity ?: return
                    // A RESOLUTION_REQUIRED status is expected to arrive as a
                    // ResolvableApiException; a null resolution means nothing is launched.
                    val resolution = (apiException as ResolvableApiException).status.resolution
                    if (resolution != null) {
                        activity.startIntentSenderForResult(
                            resolution.intentSender,
                            1000, null, 0, 0, 0
                        )
                    }
                } catch (_: IntentSender.SendIntentException) {
                }
            }
        }
    }
}
