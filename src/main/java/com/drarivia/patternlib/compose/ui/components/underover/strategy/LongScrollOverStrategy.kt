package com.drarivia.patternlib.compose.ui.components.underover.strategy

import h0.j_2

object LongScrollOverStrategy : UnderOverHeightStrategy {

    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        // Both minimums come from j_2 and do not depend on heightState.
        val minUnder = j_2.a
        val minOver = j_2.b
        return UnderOverHeights(minUnder, minOver)
    }

    override val gesturesEnabled: Boolean
        get() = true

    override val stickyToFrontLayer: Boolean
        get() = true
}
