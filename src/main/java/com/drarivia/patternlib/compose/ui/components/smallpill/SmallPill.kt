package com.drarivia.patternlib.compose.ui.components.smallpill

public object SmallPill {
  /**
   * Tag for locating the pill in UI tests; changing it breaks lookups by this string.
   */
  public const val TestTag: String = "SmallPillTestTag"
}
