/*
 * Holds three constant tag strings for a floating alert modal, its title and its message.
 */
package com.drarivia.patternlib.compose.ui.components.alert

public object FloatingAlertModalTag {
  /**
   * The value matches the object's own name.
   */
  public const val TestTag: String = "FloatingAlertModalTag"
  public const val TitleTag: String = "FloatingAlertModalTitleTag"
  public const val MessageTag: String = "FloatingAlertModalMessageTag"
}
