/*
 * Renders one scrolling column of the time picker: a vertical pager of text items that snaps page
 * by page, drawn over a fixed rounded highlight box centred in the column. The caller owns the
 * PagerState and reads its currentPage as the selected value. Vertical content padding of a third
 * of maxHeight leaves the current page in the middle third, behind the highlight box.
 */
@file:JvmName("ListSnapKt")

package com.drarivia.patternlib.compose.ui.components.timepicker

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun SnapList (
    pagerState: PagerState,
    list: List<String>,
    maxHeight: Dp
) {

    val configuration = LocalConfiguration.current

    // Width is screen width divided by the ratio, capped at 88dp: a 360dp screen gives about
    // 75.6dp, and a 480dp screen gives about 100.8dp, which is capped to 88dp. remember has no
    // keys, so the first value is kept even if the configuration changes.
    val itemWidth = remember {
        (configuration.screenWidthDp / ListSnap.ScreenToComponentRatio).toFloat().coerceAtMost(maximumValue = 88f).dp
    }

    Box {

        // box with rounded corner
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(width = itemWidth, height = 64.dp)
                .background(Neutral.Grey.C100.color, RoundedCornerShape(12))
        )

        VerticalPager(
            count = list.size,
            modifier = Modifier.fillMaxHeight().width(itemWidth),
            state = pagerState,
            contentPadding = PaddingValues(vertical = maxHeight / 3)
        ) { page: Int ->
            val item = list[page]
            // Only the page equal to currentPage animates to the navy highlight colour; every
            // other page fades to grey.
            val color by animateColorAsState(
                targetValue = if (pagerState.currentPage == page) BrandPrimary.Navy.C600.color else Neutral.Grey.C300.color)
            Text(
                text = item,
                color = color,
                textAlign = TextAlign.Center,
                style = CareTheme.typography.headline1
            )

        }
    }

}
