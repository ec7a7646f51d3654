package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.ui.graphics.painter.Painter as b_2

/**
 * The size defaults to Medium when omitted, which gives 32dp.
 */
data class SnackbarIcon(
    val icon: b_2,
    val size: SnackbarIconSize = SnackbarIconSize.Medium,
)
