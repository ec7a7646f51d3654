/*
 * Four corners named by start and end, which Shapeable mirrors in right-to-left layouts.
 */
package com.drarivia.patternlib.compose.ui.components.shape

data class ShapeDecoration(
    val topStart: ShapeCorner = ShapeCorner(),
    val topEnd: ShapeCorner = ShapeCorner(),
    val bottomEnd: ShapeCorner = ShapeCorner(),
    val bottomStart: ShapeCorner = ShapeCorner()
)
