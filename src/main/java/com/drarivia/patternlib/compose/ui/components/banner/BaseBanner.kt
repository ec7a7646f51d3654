package com.drarivia.patternlib.compose.ui.components.banner

/**
 * Test tags shared by every banner built on BaseBanner.
 */
object BaseBanner {
    /**
     * Applies only when a non-null title is passed.
     */
    const val BannerTitleTestTag = "BannerTitleTestTag"
}
