package com.drarivia.patternlib.compose.ui.components.rating

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of a rating star and the space between two stars.
 */
enum class StarSize(val width: Dp, val height: Dp, val space: Dp) {
    MEDIUM(32.dp, 32.dp, 8.dp)
}
