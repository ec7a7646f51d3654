package com.drarivia.patternlib.compose.ui.components.rating

/**
 * Test tags used by the rating selector.
 */
object RatingSelector {
    /**
     * Each star's tag is this prefix plus its 1-based number, e.g. "imageStarTestTag3".
     */
    internal const val StarPrefixTestTag = "imageStarTestTag"
    internal const val RatingRowTestTag = "ratingTestSelector"
}
