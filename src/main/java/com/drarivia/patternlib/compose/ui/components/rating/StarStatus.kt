package com.drarivia.patternlib.compose.ui.components.rating

/**
 * Star status class, it is used to define the rating
 */
internal enum class StarStatus {
    /**
     * Order matches the check order in resolveStarStatusByRating: full, partial, then empty.
     */
    FILLED,
    HALF_FILLED,
    EMPTY,
}
