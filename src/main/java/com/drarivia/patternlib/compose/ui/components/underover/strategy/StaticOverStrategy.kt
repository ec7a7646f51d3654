/*
 * Returns fixed backdrop peek and header heights whatever heightState holds, with gestures off and
 * the front layer sticky.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.material.BackdropScaffoldDefaults
import androidx.compose.material.ExperimentalMaterialApi

object StaticOverStrategy : UnderOverHeightStrategy {

    @OptIn(ExperimentalMaterialApi::class)
    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        val minUnder = BackdropScaffoldDefaults.PeekHeight
        val minOver = BackdropScaffoldDefaults.HeaderHeight
        return UnderOverHeights(minUnder, minOver)
    }

    /**
     * This flag is the only difference from LongScrollOverStrategy, which returns the same
     * heights.
     */
    override val gesturesEnabled: Boolean
        get() = false

    override val stickyToFrontLayer: Boolean
        get() = true
}
