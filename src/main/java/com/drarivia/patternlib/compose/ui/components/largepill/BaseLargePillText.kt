/*
 * Holds the test tag strings that tests use to find the pill's text column and its lines.
 */
package com.drarivia.patternlib.compose.ui.components.largepill

internal object BaseLargePillText {
    const val TestTag = "BaseLargePillTestTag"
    const val TestTagText = "BaseLargePillTestTagText"
    const val TestTagSubText = "BaseLargePillTestTagSubText"
}
