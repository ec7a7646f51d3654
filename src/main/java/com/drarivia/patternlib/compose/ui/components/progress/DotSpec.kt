/*
 * Holds a dot's final width, height and color as read-only properties.
 */
package com.drarivia.patternlib.compose.ui.components.progress

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class DotSpec(
    val width: Dp,
    val height: Dp,
    val color: Color
)
