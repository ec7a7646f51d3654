package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag string used to find this button in UI tests.
 */
object SmallFlexButtonPrimary1Filled {
    const val TestTag = "SmallFlexButtonPrimary1FilledTestTag"
}
