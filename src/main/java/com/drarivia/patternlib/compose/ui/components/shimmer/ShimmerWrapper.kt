/*
 * Puts composable content in a Box that carries the shimmer modifier, so the whole group shows one
 * placeholder while enable is true.
 */
package com.drarivia.patternlib.compose.ui.components.shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

@Composable
internal fun ShimmerWrapper(
  enable: Boolean = false,
  shape: Shape = RectangleShape,
  content: @Composable () -> Unit,
) {
  // The Box wraps its content, so the content's measured size sets how much area the shimmer
  // covers.
  Box(
    modifier = Modifier.shimmer(enable = enable, shape = shape),
    content = { content() },
  )
}
