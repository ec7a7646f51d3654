package com.drarivia.patternlib.compose.ui.components.textFields

/**
 * Test tags for locating the simple field's text, error and helper nodes.
 */
object SimpleTextField {
    const val TextTestTag = "SimpleTextFieldText"
    const val ErrorMessageTestTag = "SimpleTextFieldError"
    const val HelperMessageTestTag = "SimpleTextFieldHelp"
}
