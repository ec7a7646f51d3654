/*
 * Wraps the Accompanist placeholder modifier so a caller can turn a grey skeleton with a white
 * shimmer sweep on or off over any composable, using one flag and an optional outline shape.
 */
package com.drarivia.patternlib.compose.ui.components.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import com.drarivia.patternlib.compose.config.Neutral

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * With enable false (the default) the placeholder is hidden and the content draws as normal; the
 * shape sets the outline of the grey fill.
 */
public fun Modifier.shimmer(
  enable: Boolean = false,
  shape: Shape = RectangleShape,
): Modifier =
  placeholder(
    visible = enable,
    color = Neutral.Grey.C200.color,
    shape = shape,
    highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White),
  )
