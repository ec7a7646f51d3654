/*
 * Builds a row of equal bars, each the full height, spaced by a step given in dp, so clipping to
 * it gives a dashed strip.
 */
package com.drarivia.patternlib.compose.ui.components.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Path
import kotlin.math.roundToInt

class DottedShape(val step: Dp): Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // Rounding fits a whole number of steps into the width by stretching or shrinking the
        // step: 100px wide with a 12px step gives 8 steps of 12.5px.
        val stepsCount: Int = (size.width / stepPx).roundToInt()
        val dotWidth: Float = size.width/stepsCount
        // each dot covers the first half of its step
        val dotSize = Size(dotWidth/2, size.height)
        // At zero steps nothing is added and the outline is empty.
        for (i in 0 until stepsCount) {
            path.addRect(
                Rect(
                    offset = Offset(x = i*dotWidth, y = 0f),
                    size = dotSize
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
