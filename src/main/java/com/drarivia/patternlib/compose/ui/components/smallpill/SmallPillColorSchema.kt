/*
 * Holds the background and text colours for the checked and unchecked states of SmallPill, and
 * picks one of each pair based on the checked flag.
 */
package com.drarivia.patternlib.compose.ui.components.smallpill

import androidx.compose.ui.graphics.Color

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral

public data class SmallPillColorSchema(
  val backgroundColorChecked: Color = BrandPrimary.Navy.C600.color,
  val textColorChecked: Color = Neutral.Grey.CWhite.color,
  val backgroundColorUnchecked: Color = Color.White,
  val textColorUnchecked: Color = BrandPrimary.Navy.C900.color,
) {
  /**
   * SmallPill feeds these results into animateColorAsState, so each change of checked fades
   * between the two stored values.
   */
  public fun resolveBackgroundColor(checked: Boolean): Color =
    if (checked) backgroundColorChecked else backgroundColorUnchecked

  public fun resolveTextColor(checked: Boolean): Color =
    if (checked) textColorChecked else textColorUnchecked
}
