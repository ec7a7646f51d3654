package com.drarivia.patternlib.compose.ui.components.checkbox

/**
 * Holds the test tag the checkbox Box applies, so UI tests can find it without repeating the
 * string.
 */
object Checkbox {

    // Testing tag for UI testing purposes
    const val TestTag = "CheckboxTestTag"
}
