/*
 * Debounces text edits: each change goes to onTextChanged at once, while afterTextChanged runs on
 * the main looper with the latest text only after no further change arrives within
 * afterTextChangedTriggerTime milliseconds.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.util

import android.os.Handler
import android.os.Looper

class TextFieldWatcher(
    private val afterTextChangedTriggerTime: Long = 1000L,
    private val onTextChanged: (String) -> Unit,
    private val afterTextChanged: ((String) -> Unit)?
) {

    private var currentText: String = ""

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val runnable = Runnable {
        afterTextChanged?.invoke(currentText)
    }

    private fun cancelScheduler() {
        handler.removeCallbacks(runnable)
    }

    private fun scheduleAfterTextChange() {
        afterTextChanged?.also {
            // Removing the pending callback first restarts the delay, so a burst of rapid edits
            // produces only one afterTextChanged call.
            cancelScheduler()
            startScheduler()
        }
    }

    private fun startScheduler() {
        handler.postDelayed(runnable, afterTextChangedTriggerTime)
    }

    internal fun onTextChange(text: String) {
        currentText = text
        onTextChanged.invoke(text)
        scheduleAfterTextChange()
    }

}
