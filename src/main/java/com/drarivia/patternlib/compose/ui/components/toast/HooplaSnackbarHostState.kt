package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * State holder for managing the display of a Hoopla Snackbar.
 */
class HooplaSnackbarHostState {

    /**
     * Serializes showSnackbar calls. A second caller suspends until the first snackbar ends, so
     * only one data object is current at a time.
     */
    private val mutex = Mutex()

    /**
     * Holds the Hoopla Snackbar data to be displayed.
     * This state can be observed to update the UI accordingly.
     */
    var currentSnackbarData: HooplaSnackbarData? by mutableStateOf(null)
        private set

    /**
     * Shows a Hoopla Snackbar with the given parameters.
     *
     * @param message The message to be displayed in the snackbar.
     * @param type The type of the snackbar, indicating its style.
     * @param actionLabel An optional label for the action button.
     * @param duration The duration for which the snackbar is visible.
     * @param icon An optional icon to display in the snackbar.
     */
    suspend fun showSnackbar(
        message: String,
        type: HooplaSnackbarType = HooplaSnackbarType.Neutral,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        icon: SnackbarIcon? = null
    ): SnackbarResult = mutex.withLock {
        try {
            // Suspends until dismiss or performAction resumes the continuation held by the data.
            return suspendCancellableCoroutine { continuation ->
                currentSnackbarData = SnackbarDataImpl(
                    message = message,
                    actionLabel = actionLabel,
                    type = type,
                    duration = duration,
                    icon = icon,
                    continuation = continuation
                )
            }
        } finally {
            // Also runs when the caller is cancelled, so a cancelled show never leaves stale data
            // on screen.
            currentSnackbarData = null
        }
    }

    class SnackbarDataImpl(
        override val message: String,
        override val actionLabel: String?,
        override val duration: SnackbarDuration,
        override val type: HooplaSnackbarType,
        override val icon: SnackbarIcon?,
        private val continuation: CancellableContinuation<SnackbarResult>
    ) : HooplaSnackbarData {
        override fun dismiss() {
            // Guards against resuming twice, which throws. Later dismiss or action calls, or calls
            // after cancellation, do nothing.
            if (continuation.isActive) {
                continuation.resume(SnackbarResult.Dismissed)
            }
        }

        override fun performAction() {
            if (continuation.isActive) {
                continuation.resume(SnackbarResult.ActionPerformed)
            }
        }
    }
}
