/*
 * Chooses a dot's size: Default, one size value, or separate width and height.
 */
package com.drarivia.patternlib.compose.ui.components.progress

import androidx.compose.ui.unit.Dp

sealed class DotSize {
  object Default : DotSize()
  class CustomSize(val size: Dp) : DotSize()
  class Custom(val width: Dp, val height: Dp) : DotSize()
}
