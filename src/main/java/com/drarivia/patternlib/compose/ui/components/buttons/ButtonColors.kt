package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.ui.graphics.Color

/**
 * The colours of a pattern-library button: its background, the background while pressed, its
 * outline (outlined buttons) and its text/icon colour. Given by position in this order.
 */
data class ButtonColors(
    val background: Color,
    val pressed: Color,
    val borderColor: Color = Color.Transparent,
    val contentColor: Color
)
