package com.drarivia.patternlib.compose.ui.components.inputview

/**
 * Test tag constants for the two-side time picker input, its start and end sides, and its icon.
 */
object TimePickerTwoInputView {
    const val ContainerTag = "TimePickerTwoInputViewTestTag"
    const val StartSideTag = "TimePickerTwoInputViewStartSideTestTag"
    const val EndSideTag = "TimePickerTwoInputViewEndSideTestTag"
    const val IconTag = "TimePickerTwoInputViewIconTag"
    const val IconContainerTag = "TimePickerTwoInputViewIconContainerTag"
}
