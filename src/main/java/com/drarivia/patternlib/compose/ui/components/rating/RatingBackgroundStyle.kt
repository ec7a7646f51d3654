package com.drarivia.patternlib.compose.ui.components.rating

/**
 * This is enum class providing style options for RatingSelector background
 */
enum class RatingBackgroundStyle {
    /**
     * GRAY picks the gray empty and half star drawables; WHITE picks the default ones.
     */
    GRAY, WHITE
}
