/*
 * Holds the test tag string that the Tag composable attaches to its box.
 */
package com.drarivia.patternlib.compose.ui.components.tags

object Tag {
    const val TestTag = "TagTestTag"
}
