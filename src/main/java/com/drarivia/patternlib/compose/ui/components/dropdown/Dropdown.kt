package com.drarivia.patternlib.compose.ui.components.dropdown

/**
 * Test tag for locating the dropdown in UI tests.
 */
internal object Dropdown {

    const val TestTag = "DropdownTestTag"
}
