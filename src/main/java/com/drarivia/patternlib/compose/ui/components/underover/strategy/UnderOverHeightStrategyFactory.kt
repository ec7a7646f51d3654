/*
 * Maps each UnderOverBehavior to its singleton height strategy.
 */
package com.drarivia.patternlib.compose.ui.components.underover.strategy

import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior

object UnderOverHeightStrategyFactory {
    /**
     * The when has no else branch, so it must cover every behavior, and a new value without a
     * branch here will not compile.
     */
    fun get(underOverBehavior: UnderOverBehavior) = when (underOverBehavior) {
        UnderOverBehavior.SitBelowFold -> SitBelowFoldStrategy
        UnderOverBehavior.AutoScrollOnTap -> AutoScrollOnTapStrategy
        UnderOverBehavior.LongScrollOver -> LongScrollOverStrategy
        UnderOverBehavior.StaticOver -> StaticOverStrategy
    }
}
