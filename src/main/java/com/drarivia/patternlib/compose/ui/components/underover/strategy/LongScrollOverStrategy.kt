/*
 * Returns the Material backdrop peek and header heights whatever the input, with gestures on and
 * the front layer sticky. StaticOverStrategy returns the same heights.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.material.BackdropScaffoldDefaults
import androidx.compose.material.ExperimentalMaterialApi

object LongScrollOverStrategy : UnderOverHeightStrategy {

    @OptIn(ExperimentalMaterialApi::class)
    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        // Both minimums come from BackdropScaffoldDefaults and do not depend on heightState.
        val minUnder = BackdropScaffoldDefaults.PeekHeight
        val minOver = BackdropScaffoldDefaults.HeaderHeight
        return UnderOverHeights(minUnder, minOver)
    }

    override val gesturesEnabled: Boolean
        get() = true

    override val stickyToFrontLayer: Boolean
        get() = true
}
