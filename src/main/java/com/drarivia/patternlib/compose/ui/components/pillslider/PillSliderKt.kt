/*
 * Draws a horizontally scrollable row of SmallPill chips on a rounded background box and reports
 * taps by index. The caller owns the selection. selectedIndex decides which pill is checked, and
 * onSelect only passes the tapped index back. Nothing is stored here, so the caller must feed the
 * new index back in for the checked pill to change. Test tags from the PillSlider object mark the
 * box and the row for UI tests.
 */
@file:JvmName("PillSliderKt")

package com.drarivia.patternlib.compose.ui.components.pillslider

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.components.smallpill.PillShape
import com.drarivia.patternlib.compose.ui.components.smallpill.SmallPill
import com.drarivia.patternlib.compose.ui.components.smallpill.SmallPillColorSchema

/**
 * The default selectedIndex of -1 matches no index, so no pill is checked. Any out-of-range value
 * also leaves every pill unchecked. Duplicate option strings still work because matching is by
 * position.
 */
@Composable
fun PillSlider(
    modifier: Modifier = Modifier,
    options: List<String>,
    shape: PillShape = PillShape.CornerRounded,
    height: Dp = 56.dp,
    selectedIndex: Int = -1,
    backgroundColor: Color = Neutral.Grey.CWhite.color,
    colorSchema: SmallPillColorSchema = SmallPillColorSchema(),
    onSelect: (Int) -> Unit = {},
) {
    Box(modifier
        .testTag(PillSlider.TestTag)
        .height(height)
        .background(backgroundColor, RoundedCornerShape(32))
    ) {
        // The row is centred vertically at the start of the fixed-height box. horizontalScroll
        // lets options wider than the box scroll instead of clipping, and the remembered scroll
        // state survives recomposition.
        Row(Modifier
            .padding(start = 8.dp, end = 8.dp)
            .testTag(PillSlider.OptionTestTag)
            .align(Alignment.CenterStart)
            .horizontalScroll(rememberScrollState())
        ) {
            options.forEachIndexed { index, option ->
                if(index > 0){
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // onClick captures the loop index, so tapping the second pill calls onSelect(1).
                SmallPill(
                    text = option,
                    checked = index == selectedIndex,
                    colorSchema = colorSchema,
                    pillShape = shape,
                    onClick = { onSelect(index) }
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview(){
    // No selectedIndex is passed, so both preview pills render unchecked.
    PillSlider(options = listOf("Option 1", "Option 2"), backgroundColor = BrandSecondary.Blue.C500.color)
}
