/*
 * Holds the test tag the filled primary medium button applies for UI tests.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

object MediumFlexButtonPrimaryFilled {
  const val TestTag = "MediumFlexButtonPrimaryFilledTestTag"
}
