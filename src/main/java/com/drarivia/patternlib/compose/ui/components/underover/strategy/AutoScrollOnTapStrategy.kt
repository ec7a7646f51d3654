/*
 * Picks minimum heights by comparing the current available height with the stored one, turns
 * gestures off and keeps the front layer sticky.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.ui.unit.dp

object AutoScrollOnTapStrategy : UnderOverHeightStrategy {

    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        val minUnder =
            if (heightState.currentAvailableHeight < heightState.stateAvailableHeight) 0.dp else 56.dp
        // E.g. 500dp against 600dp gives 0dp/500dp, and 600dp against 600dp gives 56dp/544dp.
        val minOver =
            if (heightState.currentAvailableHeight < heightState.stateAvailableHeight) heightState.currentAvailableHeight else heightState.currentAvailableHeight - minUnder
        return UnderOverHeights(minUnder, minOver)
    }

    override val gesturesEnabled: Boolean
        get() = false

    override val stickyToFrontLayer: Boolean
        get() = true
}
