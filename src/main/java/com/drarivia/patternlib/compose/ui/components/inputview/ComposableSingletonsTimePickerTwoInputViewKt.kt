/*
 * Holds two stored composable lambdas that render a full-width TimePickerTwoInputView with start
 * and end sides. The second lambda also adds a trailing calendar icon whose click does nothing.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.ui.components.timepicker.TimePickerTimeData

import java.time.LocalDateTime

@Suppress("LocalVariableName")
object ComposableSingletonsTimePickerTwoInputViewKt {

    /**
     * Both times are read from the clock each time the lambda runs. For example, at 09:00 the end
     * side shows 11:00. The two now() calls are separate, so they can differ slightly.
     */
    @JvmField
    internal var lambda_1: @Composable() () -> Unit =  {
        TimePickerTwoInputView(
            time = TimePickerSide(
                title = "Start time",
                data = TimePickerTimeData.withDateTime(LocalDateTime.now())
            ),
            endTime = TimePickerSide(
                title = "End time",
                data = TimePickerTimeData.withDateTime(LocalDateTime.now().plusHours(2))
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * This is the same pair of times as lambda_1, plus an EndIcon that uses the calendar drawable
     * and a test content description.
     */
    @JvmField
    internal var lambda_2: @Composable() () -> Unit =  {
        TimePickerTwoInputView(
            time = TimePickerSide(
                title = "Start time",
                data = TimePickerTimeData.withDateTime(LocalDateTime.now())
            ),
            endTime = TimePickerSide(
                title = "End time",
                data = TimePickerTimeData.withDateTime(LocalDateTime.now().plusHours(2))
            ),
            modifier = Modifier.fillMaxWidth(),
            endIcon = EndIcon(
                iconResId = R.drawable.ic_calendar_updated_gray,
                iconContentDescription = "Test icon",
                iconOnClick = {}
            )
        )
    }

}
