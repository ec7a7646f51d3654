package com.drarivia.patternlib.compose.ui.components.largepill

/**
 * The type of a Large Pill.
 */
public enum class LargePillType {

  /**
   * Large Pill Button.
   */
  BUTTON,

  /**
   * Large Pill Checkbox.
   */
  CHECKBOX
}
