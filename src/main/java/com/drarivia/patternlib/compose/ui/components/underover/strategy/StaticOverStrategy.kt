package com.drarivia.patternlib.compose.ui.components.underover.strategy

import h0.j_2

object StaticOverStrategy : UnderOverHeightStrategy {

    /**
     * Same heights as LongScrollOverStrategy; only gesturesEnabled differs.
     */
    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        val minUnder = j_2.a
        val minOver = j_2.b
        return UnderOverHeights(minUnder, minOver)
    }

    override val gesturesEnabled: Boolean
        get() = false

    override val stickyToFrontLayer: Boolean
        get() = true
}
