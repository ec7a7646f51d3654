package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.ui.unit.Dp

/**
 * Possible shapes to consider for pill.
 */
public sealed class PillShape {

  /**
   * Circle Shape
   */
  public object Circle : PillShape()

  /**
   * CornerRounded shape.
   */
  public object CornerRounded : PillShape()

  /**
   * CornerSemiRounded shape.
   */
  public object CornerSemiRounded : PillShape()

  /**
   * Custom radius needed for pill.
   *
   * @param radius (dp) on pill's LHS and RHS
   */
  public data class Custom(val radius: Dp) : PillShape()
}
