/*
 * Closed set of pill sizing options: default, one size value, height only, or explicit width and
 * height.
 */
package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.ui.unit.Dp

sealed class SmallPillSize {
    object Default : SmallPillSize()
    data class Size(val size: Dp) : SmallPillSize()
    data class Height(val height: Dp) : SmallPillSize()
    data class Custom(val width: Dp, val height: Dp) : SmallPillSize()
}
