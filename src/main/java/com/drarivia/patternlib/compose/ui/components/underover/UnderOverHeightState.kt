/*
 * Represents a height that is either set to a given Dp or undefined, which reports 0 dp.
 */
package com.drarivia.patternlib.compose.ui.components.underover

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class UnderOverHeightState{
    abstract val height: Dp

    class Set(override val height: Dp): UnderOverHeightState()
    object Undefined: UnderOverHeightState() {
        override val height: Dp = 0.dp
    }
}
