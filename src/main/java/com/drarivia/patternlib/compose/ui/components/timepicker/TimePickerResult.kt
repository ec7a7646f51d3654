/*
 * The outcomes a suspended showTimePicker call resumes with: dismissal, a chosen time, or an up or
 * down step.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

sealed class TimePickerResult{
    object Dismiss: TimePickerResult()
    class Done(val time: TimePickerTimeData): TimePickerResult()
    object Up: TimePickerResult()
    object Down: TimePickerResult()
}
