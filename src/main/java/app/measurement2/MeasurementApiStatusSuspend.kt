/*
 * Suspends until the platform measurement manager reports its API status, then resumes with that
 * integer or throws the reported error.
 */
package app.measurement2

import androidx.annotation.RequiresApi
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

@RequiresApi(31)
suspend fun measurementApiStatusSuspend(manager: ActionAttributeHandler): Int =
    suspendCancellableCoroutine { cont ->
        manager.measurementService.platformManager.getMeasurementApiStatus(Runnable::run, cont.asOutcomeReceiver())
    }
