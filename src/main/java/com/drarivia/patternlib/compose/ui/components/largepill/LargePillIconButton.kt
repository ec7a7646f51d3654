/*
 * Supplies test tags for the icon pill button and its icon.
 */
package com.drarivia.patternlib.compose.ui.components.largepill

object LargePillIconButton {
    const val TestTag: String = "LargeIconPillButtonTestTag"
    const val TestTagIcon: String = "LargeIconPillButtonTestTagIcon"
}
