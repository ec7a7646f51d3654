package com.drarivia.patternlib.compose.ui.components.textFields

/**
 * Marks a preview of a field drawn on the layout grid; previews are a design tool's, so the mark
 * only names it.
 */
annotation class GridPrePreviews
