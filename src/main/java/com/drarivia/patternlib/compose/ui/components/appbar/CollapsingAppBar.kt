package com.drarivia.patternlib.compose.ui.components.appbar

/**
 * Tag strings let UI tests find the bar and its back button; changing them breaks tests that look
 * them up.
 */
object CollapsingAppBar {

    const val TestTag = "CollapsingAppBarTestTag"
    const val TestTagBackButton = "CollapsingAppBarTestTagBackButton"
}
