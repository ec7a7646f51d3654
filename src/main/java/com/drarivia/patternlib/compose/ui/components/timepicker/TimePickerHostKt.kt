/*
 * Renders the host state's current picker request centred in a full-screen box. Outside taps call
 * dismiss. Done, up and down events go to the current data's callbacks, which resume the suspended
 * showTimePicker caller.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wrap in a Box
 */
@Composable
private fun BackgroundDismissable(
    enable: Boolean,
    onDismiss: () -> Unit
) {
    // When disabled nothing is emitted, so no full-screen tap layer sits over the content.
    if(enable) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .run {
                    // A null indication leaves the dismiss area without any press effect.
                    clickable(
                        onClick = onDismiss,
                        interactionSource = interactionSource,
                        indication = null
                    )
                }
        )
    }
}

@Composable
fun TimePickerHost(
    hostState: TimePickerHostState,
    onValidateScrollTime: ((TimePickerTimeData) -> TimePickerAutoScrollData)? = null
) {
    // The data is read through a Compose state property, so a new request from showTimePicker
    // recomposes this host.
    hostState.currentTimePickerData.apply {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Declared before the picker, so the Box draws it underneath the picker.
            BackgroundDismissable(
                enable = showPicker,
                onDismiss = { dismiss() }
            )

            InternalTimePickerExt(
                show = showPicker,
                time = initialTime,
                title = title,
                onDone = {
                    done(it)
                },
                showControls = showControls,
                onUp = { up() },
                onDown = { down() },
                onValidateScrollTime = onValidateScrollTime
            )
        }
    }
}
