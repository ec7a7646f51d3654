/*
 * Scales both minimums with the current available height, with the front layer not sticky and
 * gestures on.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import androidx.compose.ui.unit.dp

object SitBelowFoldStrategy : UnderOverHeightStrategy {

    override fun calculateHeights(heightState: HeightsState): UnderOverHeights {
        // E.g. 600dp gives 198dp under and 312dp over, and stateAvailableHeight is ignored.
        val minUnder = (heightState.currentAvailableHeight.value * .33).dp
        val minOver = (heightState.currentAvailableHeight.value * .52).dp
        return UnderOverHeights(minUnder, minOver)
    }

    override val stickyToFrontLayer: Boolean
        get() = false

    override val gesturesEnabled: Boolean
        get() = true
}
