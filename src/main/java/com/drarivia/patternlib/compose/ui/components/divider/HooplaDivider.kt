package com.drarivia.patternlib.compose.ui.components.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.Neutral

/**
 * A horizontal, dashed line composable that separates sections of a view.
 *
 * @param modifier [Modifier]; [fillMaxWidth] expected.
 * @param color [Color] of the dashes.
 * @param dashWidth [Dp] width of the individual dashes.
 * @param spaceWidth [Dp] width of the spaces between dashes.
 */
@Composable
fun HooplaDivider(
    modifier: Modifier = Modifier,
    color: Color = Neutral.Grey.C300.color,
    dashWidth: Dp = 1.dp,
    spaceWidth: Dp = 2.dp
) {
    // The 1.dp height comes before the caller's modifier, so a height in that modifier overrides
    // it; the stroke follows the final height.
    Canvas(
        Modifier
            .height(1.dp)
            .then(modifier)
            .testTag(Tag.TestTag)
    ) {
        // Dash and gap lengths are turned into pixels on each draw, so the pattern keeps its dp
        // size across screen densities.
        val dashWidthPx = dashWidth.toPx()
        val spaceWidthPx = spaceWidth.toPx()
        // A line through the vertical centre whose stroke equals the full height fills the
        // canvas from top to bottom.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashWidthPx, spaceWidthPx),
                phase = 0f
            )
        )
    }
}

/**
 * Preview only: 4.dp padding on every side narrows the line by 8.dp.
 */
@Composable
@Preview(showBackground = true)
fun HooplaDividerPreview() {
    HooplaDivider(Modifier.fillMaxWidth().padding(4.dp))
}
