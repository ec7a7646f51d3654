/*
 * Wraps trigger registration on the platform measurement manager as a suspend call that returns
 * when the receiver reports success.
 */
package app.measurement2

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

@RequiresApi(Build.VERSION_CODES.S)
suspend fun registerTriggerSuspend(manager: ActionAttributeHandler, trigger: Uri) {
    suspendCancellableCoroutine<Any> {
        // Runnable::run runs the callback on whatever thread delivers it, and an error resumes the
        // caller by throwing.
        manager.measurementService.platformManager.registerTrigger(
            trigger,
            Runnable::run,
            it.asOutcomeReceiver()
        )
    }
}
