/*
 * Holds only a test tag string, reached as LargeButtonSecondaryFilled.TestTag.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

object LargeButtonSecondaryFilled {
    const val TestTag = "LargeButtonSecondaryFilledTestTag"
}
