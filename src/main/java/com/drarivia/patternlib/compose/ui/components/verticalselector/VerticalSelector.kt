/*
 * Test tag constants for finding selector icons in UI tests.
 */
package com.drarivia.patternlib.compose.ui.components.verticalselector

object VerticalSelector {
    const val AddIconTestTag = "AddIcon"
    const val IconTestTag = "Icon"
}
