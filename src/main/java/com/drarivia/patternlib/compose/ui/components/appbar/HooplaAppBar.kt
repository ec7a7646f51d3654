package com.drarivia.patternlib.compose.ui.components.appbar

/**
 * Tag strings let UI tests find this bar and its back button; they must stay distinct from the
 * CollapsingAppBar tags.
 */
object HooplaAppBar {

    const val TestTag = "HooplaAppBarTestTag"
    const val TestTagBackButton = "HooplaAppBarTestTagBackButton"
}
