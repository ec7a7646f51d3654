/*
 * Picks spacing: Default, or a Custom size given in Dp.
 */
package com.drarivia.patternlib.compose.ui.components.progress

import androidx.compose.ui.unit.Dp

sealed class SpaceSize {
  object Default : SpaceSize()
  class Custom(val size: Dp) : SpaceSize()
}
