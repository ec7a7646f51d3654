package com.drarivia.patternlib.compose.ui.components.timepicker

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TimePickerHostState {
    private val mutex = Mutex()
    /**
     * Backed by Compose state so every assignment redraws TimePickerHost. Only this class writes
     * it.
     */
    internal var currentTimePickerData: TimepickerData by mutableStateOf(
        TimepickerDataImpl()
    )
        private set

    /**
     * [showTimePicker] is a suspendable function that handles creating a new [TimepickerDataImpl]
     * associated with the call and waits for its result.
     *
     * When a new [showTimePicker] is called, it will replace the latest called [TimepickerDataImpl].
     * It includes a mutex to ensure that TimePickerDialogs are properly formed within
     * sequential order as to not interfere with each other.
     */

    suspend fun showTimePicker(
        title: String,
        initialTime: TimePickerTimeData = TimePickerTimeData.default(),
        showControls: Boolean = false
    ): TimePickerResult {
        // The mutex queues callers. A second showTimePicker waits until the first has its result,
        // so one picker's callbacks never resume another caller.
        return mutex.withLock {
            // The finally runs on a result or on cancellation. It clears showPicker and drops the
            // continuation, so stale callbacks do nothing.
            try {
                suspendCancellableCoroutine { continuation ->
                    currentTimePickerData =
                        TimepickerDataImpl(
                            title = title,
                            showPicker = true,
                            initialTime = initialTime,
                            showControls = showControls,
                            continuation = continuation,
                        )
                }
            } finally {
                // hide the picker but keep its title and controls
                currentTimePickerData =
                    TimepickerDataImpl(
                        title = currentTimePickerData.title,
                        showControls = currentTimePickerData.showControls
                    )
            }
        }
    }

    class TimepickerDataImpl(
        override val title: String = "",
        override val showPicker: Boolean = false,
        override val initialTime: TimePickerTimeData = TimePickerTimeData.default(),
        override val showControls: Boolean = false,
        private val continuation: CancellableContinuation<TimePickerResult>? = null
    ): TimepickerData {
        /**
         * With no continuation, as in the idle default, every callback does nothing.
         */
        override fun dismiss() {
            if (continuation != null) {
                // Only the first callback resumes. Later taps are ignored, since a second resume
                // would throw.
                if (continuation.isActive) continuation.resume(TimePickerResult.Dismiss)
            }
        }

        override fun done(time: TimePickerTimeData) {
            if (continuation != null) {
                if (continuation.isActive) continuation.resume(TimePickerResult.Done(time))
            }
        }

        override fun up() {
            if (continuation != null) {
                if (continuation.isActive) continuation.resume(TimePickerResult.Up)
            }
        }

        override fun down() {
            if (continuation != null) {
                if (continuation.isActive) continuation.resume(TimePickerResult.Down)
            }
        }
    }
}
