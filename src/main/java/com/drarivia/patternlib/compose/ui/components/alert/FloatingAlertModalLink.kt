package com.drarivia.patternlib.compose.ui.components.alert

/**
 * Test tags for the action buttons of the floating alert modal with link actions.
 */
internal object FloatingAlertModalLink {
    /**
     * These tags let UI tests find each action button by a stable string, independent of its
     * displayed text.
     */
    internal const val PrimaryActionTag = "FloatingAlertModalLinkPrimaryActionTag"
    internal const val SecondaryActionTag = "FloatingAlertModalLinkSecondaryActionTag"
}
