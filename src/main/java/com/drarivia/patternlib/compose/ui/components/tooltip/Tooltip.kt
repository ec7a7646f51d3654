package com.drarivia.patternlib.compose.ui.components.tooltip

/**
 * Holds constants shared by every Tooltip composable.
 */
public object Tooltip {

  /**
   * Use this tag to differentiate between instances of [Tooltip].
   *
   * Ex:
   *
   * Tooltip(modifier = Modifier.testTag(Tooltip.TestTag)
   *
   * composeTestRule.onNodeWithTag(Tooltip.TestTag)
   */
  public const val TestTag: String = "TooltipTestTag"
}
