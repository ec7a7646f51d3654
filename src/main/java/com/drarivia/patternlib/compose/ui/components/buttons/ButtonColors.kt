package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.Neutral

/**
 * The colours of a pattern-library button: its background, the background while pressed, its
 * outline (outlined buttons) and its text/icon colour. Given by position in this order. A filled
 * flex button also takes its disabled background and text colours; the pressed colour defaults to the
 * background.
 */
data class ButtonColors(
    val background: Color,
    val pressed: Color = background,
    val borderColor: Color = Color.Transparent,
    val contentColor: Color,
    val disabledBackground: Color = Neutral.Grey.C200.color,
    val disabledContentColor: Color = Neutral.Grey.C500.color
)
