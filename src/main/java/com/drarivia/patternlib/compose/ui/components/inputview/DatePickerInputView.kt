package com.drarivia.patternlib.compose.ui.components.inputview

/**
 * Test tag strings for locating parts of the date picker input in UI tests.
 */
internal object DatePickerInputView {
    const val RootTag = "DatePickerInputViewTestTag"
    const val ContainerTag = "DatePickerInputViewContainerTestTag"
    const val TitleTag = "DatePickerInputViewTitleTestTag"
    const val DateTag = "DatePickerInputViewDateTestTag"
    const val PlaceholderTag = "DatePickerInputViewPlaceholderTestTag"
}
