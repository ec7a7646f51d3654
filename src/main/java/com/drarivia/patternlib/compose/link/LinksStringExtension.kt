package com.drarivia.patternlib.compose.link

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary

/**
 * An extension function on String class.
 * Returns true if the string contains [LINK_TAG_OPEN] string else false.
 */
fun String.hasLinks(): Boolean {
    return contains(LINK_TAG_OPEN)
}

/**
 * An extension function on String class.
 * Returns an instance of LinkTextHandler class that links some URL to
 * the text that represents it based on the [LINK_TAG_OPEN] and [LINK_TAG_CLOSE] symbols.
 */
@Composable
fun String.linkifyText(color: Color = Color.Unspecified, onClick: (String) -> Unit): LinkTextHandler {
    val builder = LinkTextHandler.Builder()
    val colorStr = color
    var startIndex = 0

    // The loop continues while an opening tag still exists at or after the end of the previous
    // link.
    while (indexOf(LINK_TAG_OPEN, startIndex = startIndex) != -1) {
        val startLinkTagIndex = indexOf(LINK_TAG_OPEN, startIndex = startIndex)
        // The closing tag is searched from startIndex, so it is the first one after the previous
        // link.
        val closeLinkTagIndex = indexOf(LINK_TAG_CLOSE, startIndex = startIndex)
        val normalText = substring(startIndex, startLinkTagIndex)
        // For "a [link]b[/link] c", the opening tag is at 2 and the closing tag at 9. That gives
        // substring(8, 9), which is "b".
        val linkText = substring(startLinkTagIndex + LINK_TAG_OPEN.length, closeLinkTagIndex)

        builder.add(text = normalText, color = colorStr)

        // The callback is keyed on onClick and linkText, so the same lambda instance survives
        // recompositions.
        val onLinkClick = remember(onClick, linkText) {
            { _: String, _: String -> onClick(linkText) }
        }

        // Adding the tag indices to the tag keeps links with identical text distinct, so a click
        // fires only the link that was hit.
        builder.add(
            text = linkText,
            tag = linkText + " " + startLinkTagIndex + " " + closeLinkTagIndex,
            url = "",
            onClick = onLinkClick,
        )

        // In the same example, startIndex becomes 9 + 7 = 16, which is just past the closing tag.
        startIndex = closeLinkTagIndex + LINK_TAG_CLOSE.length
    }

    // Trailing text is added only when some remains after the last link. It uses the given
    // color.
    if (startIndex < length) {
        val normalText = substring(startIndex)
        builder.add(text = normalText, color = colorStr)
    }

    return builder.build()
}


/**
 * An extension function on String class.
 * Returns an instance of LinkTextHandler class that links some URL to
 * the text that represents it based on the [LINK_TAG_OPEN] and [LINK_TAG_CLOSE] symbols.
 */
@Composable
fun String.linkifyTextError(
    color: Color = Color.Unspecified,
    onClick: (String) -> Unit,
): LinkTextHandler {
    return linkifyText(
        color = BrandPrimary.Red.C800.color,
        onClick = onClick
    )
}

/**
 * The start string of a link
 */
private const val LINK_TAG_OPEN = "[link]"

/**
 * The end string of a link
 */
private const val LINK_TAG_CLOSE = "[/link]"
