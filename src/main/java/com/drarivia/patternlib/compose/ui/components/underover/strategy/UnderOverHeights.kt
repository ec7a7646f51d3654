/*
 * Result of calculateHeights: minimum under and over heights in Dp.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.ui.unit.Dp

class UnderOverHeights(val minUnderHeight: Dp, val minOverHeight: Dp)
