/*
 * Shows a 150dp red Row clipped by a Shapeable whose only non-default corner is a 75dp ROUNDED_IN
 * at bottom-start.
 */
package com.drarivia.patternlib.compose.ui.components.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ShapeableView() {

    val shape = Shapeable(
        decoration = ShapeDecoration(
            bottomStart = ShapeCorner(CornerType.ROUNDED_IN, 75.dp)
        )
    )
    // clip comes before background, so the red fill is drawn only inside the shape's outline.
    Row(
        modifier = Modifier
            .size(150.dp)
            .clip(shape)
            .background(Color.Red)
    ) {}
}
