package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag for tests to find the outlined large button.
 */
object LargeButtonOutlined {
    const val TestTag = "LargeButtonOutlinedTestTag"
}
