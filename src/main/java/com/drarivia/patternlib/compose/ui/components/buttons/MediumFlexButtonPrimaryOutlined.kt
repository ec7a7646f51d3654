/*
 * Holds the test tag the outlined primary medium button applies for UI tests.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

object MediumFlexButtonPrimaryOutlined {
  const val TestTag = "MediumFlexButtonPrimaryOutlinedTestTag"
}
