package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.ui.graphics.Color

/**
 * The colours of a pager's tab row: its background and content, and the content of the selected and the other tabs.
 */
data class TabColors(
    val tabBackgroundColor: Color,
    val tabContentColor: Color,
    val selectedTabContentColor: Color,
    val unselectedTabContentColor: Color,
)
