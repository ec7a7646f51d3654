package com.drarivia.patternlib.compose.ui.components.textFields

/**
 * Tag strings tests use to find the text, error message and helper message of a multi-line field.
 */
internal object MultiLineTextField {
    const val MultiTextTestTag = "MultiLineTextFieldText"
    const val MultiErrorMessageTestTag = "MultiLineTextFieldError"
    const val MultiHelperMessageTestTag = "MultiLineTextFieldHelp"
}
