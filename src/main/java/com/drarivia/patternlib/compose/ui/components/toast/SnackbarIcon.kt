/*
 * Pairs an icon painter with the size to draw it at, Medium (32dp) by default.
 */
package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.ui.graphics.painter.Painter

data class SnackbarIcon(
    val icon: Painter,
    val size: SnackbarIconSize = SnackbarIconSize.Medium,
)
