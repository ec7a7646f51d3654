package com.drarivia.patternlib.compose.ui.components.content

/**
 * Test tag constants applied by the ExpandableContent composable so tests can find its container,
 * title, toggle icon and body without relying on text.
 */
object ExpandableContent {
    /**
     * Tag to set to ExpandableContent composable
     */
    const val ExpandableComponentTestTag: String = "ExpandableComponentTestTag"

    /**
     * Tag to set to ExpandableContent title composable
     */
    const val ExpandableTitleTestTag: String = "ExpandableTitleTestTag"

    /**
     * Tag to set to ExpandableContent icon composable
     */
    const val ExpandableIconTestTag: String = "ExpandableIconTestTag"

    /**
     * Tag to set to ExpandableContent content composable
     */
    const val ExpandableContentTestTag: String = "ExpandableContentTestTag"
}
