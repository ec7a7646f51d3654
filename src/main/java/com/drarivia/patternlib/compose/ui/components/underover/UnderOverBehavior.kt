package com.drarivia.patternlib.compose.ui.components.underover

/**
 * The ways the under/over layout can behave.
 */
sealed class UnderOverBehavior {
    /**
     * Each behavior is a singleton, so it can be matched with `is` or compared by identity.
     */
    object SitBelowFold : UnderOverBehavior()
    object AutoScrollOnTap : UnderOverBehavior()
    object StaticOver : UnderOverBehavior()
    object LongScrollOver : UnderOverBehavior()
}
