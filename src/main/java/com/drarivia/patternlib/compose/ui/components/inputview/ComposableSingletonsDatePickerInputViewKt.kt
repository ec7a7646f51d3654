/*
 * Holds two stored composable lambdas that each render a full-width DatePickerInputView whose
 * click does nothing. The first shows a filled date under a title, and the second shows an empty
 * placeholder. Each is a @JvmField var, so it is exposed as a plain static-style field that can be
 * reassigned.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("LocalVariableName")
object ComposableSingletonsDatePickerInputViewKt {

    @JvmField
    internal var lambda_1: @Composable() () -> Unit =  {
        DatePickerInputView(
            modifier = Modifier.fillMaxWidth(),
            inputText = DatePickerText.Date(
                title = "Current date",
                text = "Tue, Apr 14",
            ),
            onClick = {},
        )
    }

    @JvmField
    internal var lambda_2: @Composable() () -> Unit =  {
        DatePickerInputView(
            modifier = Modifier.fillMaxWidth(),
            inputText = DatePickerText.Placeholder(
                title = "Estimated start time",
            ),
            onClick = {},
        )
    }
}
