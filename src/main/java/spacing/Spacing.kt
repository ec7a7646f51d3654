package spacing

import app.ui.util.SpacingConstants

/**
 * Pattern-library spacings in pixels: the gap between the day rows of the weekly schedule and
 * the top margin of each ordered-list item.
 */
object Spacing {
    @JvmField
    val DAY_GAP: Int = SpacingConstants.spacingLarge

    @JvmField
    val ITEM_TOP_MARGIN: Int = SpacingConstants.spacingMedium
}
