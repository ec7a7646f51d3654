/*
 * The validator's answer: whether to skip auto-scrolling, and the target time.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

data class TimePickerAutoScrollData(
    val skipScroll: Boolean = true,
    val timePickerTimeData: TimePickerTimeData = TimePickerTimeData.default()
)
