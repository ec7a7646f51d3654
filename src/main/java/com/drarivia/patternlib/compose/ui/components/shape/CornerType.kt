/*
 * Corner styles for ShapeCorner; Shapeable draws CUT and NONE alike.
 */
package com.drarivia.patternlib.compose.ui.components.shape

enum class CornerType {
    CUT,
    NONE,
    ROUNDED_IN
}
