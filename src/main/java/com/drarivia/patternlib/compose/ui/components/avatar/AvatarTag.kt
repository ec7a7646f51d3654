/*
 * Holds the test tag strings that Avatar attaches to its outer box and to each slot's content, so
 * UI tests can find which state is shown.
 */
package com.drarivia.patternlib.compose.ui.components.avatar

object AvatarTag {

    const val AvatarTestTag = "AvatarTestTag"

    const val LoadingTestTag = "LoadingTestTag"

    const val SuccessTestTag = "SuccessTestTag"

    const val FailureTestTag = "FailureTestTag"

    const val PlaceholderTestTag = "PlaceholderTestTag"

    const val TextFallbackTestTag = "TextFallbackTestTag"

    const val IconFallbackTestTag = "IconFallbackTestTag"

    const val ImageFallbackTestTag = "ImageFallbackTestTag"
}
