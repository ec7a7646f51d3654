/*
 * Turns a ShapeDecoration into an outline by walking the four corners clockwise from top-start,
 * drawing each as either a straight diagonal or a quarter arc. Layout direction picks which stored
 * corner lands on each side before drawing, and each corner's dp size is scaled to pixels by the
 * density. Every corner's segment continues from where the previous one ended, so the order
 * top-start, top-end, bottom-end, bottom-start must be kept.
 */
package com.drarivia.patternlib.compose.ui.components.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Path

class Shapeable(private val decoration: ShapeDecoration) : Shape {


    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // In right-to-left layouts the start corners sit on the right, so the sides are swapped.
        val rtl = layoutDirection == LayoutDirection.Rtl
        val topStart = if (rtl) decoration.topEnd else decoration.topStart
        val topEnd = if (rtl) decoration.topStart else decoration.topEnd
        val bottomEnd = if (rtl) decoration.bottomStart else decoration.bottomEnd
        val bottomStart = if (rtl) decoration.bottomEnd else decoration.bottomStart
        // Converts dp to pixels by hand: 75dp at density 2 gives 150px.
        val topStartRadius = topStart.size.value * density.density
        val topEndRadius =  topEnd.size.value * density.density
        val bottomEndRadius =  bottomEnd.size.value * density.density
        val bottomStartRadius =  bottomStart.size.value * density.density
        val path = Path()
        // CUT and NONE share one branch, a straight diagonal of the corner's size, which shrinks
        // to the plain corner at the default 0dp.
        when (topStart.type) {
            CornerType.CUT,
            CornerType.NONE -> {
                path.moveTo(0f, topStartRadius)
                path.lineTo(topStartRadius, 0f)
            }
            CornerType.ROUNDED_IN -> {
                // The arc's bounds are a radius-sized square in the corner, and the sweep runs
                // from its left midpoint to its top midpoint; on the empty path the arc also sets
                // the start point.
                path.arcTo(
                    Rect(Offset(0f, 0f), Size(topStartRadius, topStartRadius)), 180f, 90f, false)
            }
        }
        when (topEnd.type) {
            CornerType.CUT,
            CornerType.NONE -> {
                path.lineTo(
                    size.width - topEndRadius,
                    0f
                )
                path.lineTo(size.width, topEndRadius)
            }
            CornerType.ROUNDED_IN -> {
                path.arcTo(
                    Rect(
                        offset = Offset(
                            size.width - topEndRadius,
                            0f
                        ),
                        size = Size(topEndRadius, topEndRadius)
                    ), 270f, 90f, false)
            }
        }
        when (bottomEnd.type) {
            CornerType.CUT,
            CornerType.NONE -> {
                path.lineTo(
                    size.width, size.height - bottomEndRadius
                )
                path.lineTo(
                    size.width - bottomEndRadius, size.height
                )
            }
            CornerType.ROUNDED_IN -> {
                path.arcTo(
                    Rect(
                        offset = Offset(
                            size.width - bottomEndRadius,
                            size.height - bottomEndRadius
                        ),
                        size = Size(bottomEndRadius, bottomEndRadius)
                    ), 0f, 90f, false)
            }
        }
        when (bottomStart.type) {
            CornerType.CUT,
            CornerType.NONE -> {
                path.lineTo(bottomStartRadius, size.height)
                path.lineTo(0f, size.height - bottomStartRadius)
            }
            CornerType.ROUNDED_IN -> {
                // For ShapeableView at density 1 the square is 75px at (0, 75), so the path runs
                // along the bottom to (37.5, 150) and curves to (0, 112.5).
                path.arcTo(
                    Rect(
                        offset = Offset(
                            0f,
                            size.height - bottomStartRadius
                        ),
                        size = Size(bottomStartRadius, bottomStartRadius)
                    ), 90f, 90f, false)
            }
        }
        // The path is left open; filling joins the last point back to the first.
        return Outline.Generic(path)
    }

}
