/*
 * Holds the border width and the colours for each state, which SmallPill's validBorder reads; the
 * default zero width draws no visible stroke.
 */
package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.drarivia.patternlib.compose.config.Neutral

public data class BorderSchema(
  val size: Dp = 0.dp,
  val checkedColor: Color = Neutral.Grey.C300.color,
  val uncheckedColor: Color = Color.White,
)
