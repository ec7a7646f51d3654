package com.drarivia.patternlib.compose.ui.components.timepicker

internal object TimePicker {
    const val AnimationDuration: Int = 200
    const val TestTag = "TimePickerTestTag"
    const val timePickerDataPattern = "dd/MM/yyyy"
    const val timePickerTimePattern = "h:mm:a"
    /**
     * Twelve hour values "1" to "12"; pair with amPmList.
     */
    val hoursList = (1..12).map { it.toString() }.toList()
    /**
     * Quarter-hour steps only: "00", "15", "30", "45".
     */
    val minutesList = (0..45 step 15).map { "%02d".format(it) }.toList()
    val amPmList = listOf("AM", "PM")
}
