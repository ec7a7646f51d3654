/*
 * Holds the expanded and collapsed end values that CollapsingAppBar scales between, with the
 * collapsed side acting as a floor. Each per-corner default copies the shared corner value, and
 * CollapsingAppBar reads only the per-corner fields.
 */
package com.drarivia.patternlib.compose.ui.components.appbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CollapsingValues(
    val collapsedHeight: Dp = 56.dp,
    val expandedHeight: Dp = 126.dp,
    val collapsedPaddingTop: Dp = 0.dp,
    val expandedPaddingTop: Dp = 0.dp,
    val collapsedPaddingStart: Dp = 0.dp,
    val expandedPaddingStart: Dp = 0.dp,
    val collapsedRoundedCorners: Dp = 0.dp,
    val expandedRoundedCorners: Dp = 0.dp,
    val bottomStartCollapsedRoundedCorner: Dp = collapsedRoundedCorners,
    val bottomStartExpandedRoundedCorner: Dp = expandedRoundedCorners,
    val bottomEndCollapsedRoundedCorner: Dp = collapsedRoundedCorners,
    val bottomEndExpandedRoundedCorner: Dp = expandedRoundedCorners,
    val collapsedTextScale: Float = 0.65f,
    val expandedTextScale: Float = 1f
)
