/*
 * The contract the host renders from: display fields plus callbacks that end the pending picker
 * request.
 */
package com.drarivia.patternlib.compose.ui.components.timepicker

interface TimepickerData {
    // region Callbacks
    fun dismiss()
    fun done(time: TimePickerTimeData)
    fun up()
    fun down()
    // endregion

    val title: String
    val showPicker: Boolean
    val initialTime: TimePickerTimeData
    val showControls: Boolean
}
