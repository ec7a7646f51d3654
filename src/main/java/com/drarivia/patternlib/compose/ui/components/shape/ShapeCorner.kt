/*
 * One corner's style and size, by default NONE at 0dp.
 */
package com.drarivia.patternlib.compose.ui.components.shape

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShapeCorner(
    val type: CornerType = CornerType.NONE,
    val size: Dp = 0.dp
)
