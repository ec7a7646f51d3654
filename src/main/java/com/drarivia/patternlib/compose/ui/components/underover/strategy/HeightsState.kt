/*
 * Input to each strategy: the current and the stored available heights.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.ui.unit.Dp

class HeightsState(
    val currentAvailableHeight: Dp,
    val stateAvailableHeight: Dp,
)
