package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag for MediumFlexButtonSecondaryFilled instances.
 */
object MediumFlexButtonSecondaryFilled {
  const val TestTag = "MediumFlexButtonSecondaryFilledTestTag"
}
