/*
 * Test tag put on the banner's message text for UI tests.
 */
package com.drarivia.patternlib.compose.ui.components.banner

object Banner {
    const val BannerTextTestTag = "BannerTextTestTag"
}
