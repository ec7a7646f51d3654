/*
 * Holds the test tag string that the LargePillButton composable applies.
 */
package com.drarivia.patternlib.compose.ui.components.largepill

object LargePillButton {
    const val TestTag: String = "LargePillButtonTestTag"
}
