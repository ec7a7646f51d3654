/*
 * Contract each behavior implements: minimum heights from a HeightsState, plus two flags.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

interface UnderOverHeightStrategy {
    fun calculateHeights(heightState: HeightsState): UnderOverHeights
    val gesturesEnabled: Boolean
    val stickyToFrontLayer: Boolean
}
