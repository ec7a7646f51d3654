/*
 * Test tag put on the banner's clickable link text.
 */
package com.drarivia.patternlib.compose.ui.components.banner

object BannerLink {
    const val BannerTextLinkTestTag = "BannerTextTestTag"
}
