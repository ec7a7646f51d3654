package com.drarivia.patternlib.compose.ui.components.inputview

import com.drarivia.patternlib.compose.ui.components.timepicker.TimePickerTimeData

/**
 * This data class hold data of the side either start time or end time.
 *
 * @property title label of the side either start or end.
 * @property time time of the side either start or end.
 * @property onClick callback notify when click on the side.
 */
data class TimePickerSide(val title: String, val time: TimePickerTimeData, val onClick: () -> Unit = {})
