/*
 * Draws a top bar that shrinks from expanded to collapsed values as a LazyColumn sharing the same
 * LazyListState scrolls; the values are height, start and top padding, bottom corner radii and
 * title scale. It reads the list's first visible item and offset and turns them into a fraction
 * that starts at 1 (expanded) and falls as the list scrolls. Each expanded value is multiplied by
 * that fraction, and the collapsed value serves as a floor. The Dp values pass through
 * animateDpAsState so their changes are smoothed, while the text scale is applied directly. The
 * previews show a caller passing one rememberLazyListState to both the bar and the list.
 */
package com.drarivia.patternlib.compose.ui.components.appbar

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Test tag strings for UI tests; the composable below writes the same literals into its testTag
 * modifiers.
 */
object CollapsingAppBar {

    const val TestTag = "CollapsingAppBarTestTag"
    const val TestTagBackButton = "CollapsingAppBarTestTagBackButton"
}

@Composable
fun CollapsingAppBar(
    modifier: Modifier = Modifier,
    scrollState: LazyListState? = null,
    collapsingValues: CollapsingValues = CollapsingValues(),
    toolbarColor: Color = Color.Transparent,
    elevation: Dp = 0.dp,
    onBackPress: (() -> Unit)? = null,
    title: @Composable () -> Unit = {}
) {
    // Remembered so the last position seen during a scroll survives recomposition; with no scroll
    // state both stay 0, which keeps the bar fully expanded.
    var firstVisibleItemIndex by remember { mutableStateOf(0) }
    var firstVisibleItemScrollOffset by remember { mutableStateOf(0) }
    // the list position is only taken over while the list is being scrolled
    if (scrollState != null && scrollState.isScrollInProgress) {
        firstVisibleItemIndex = scrollState.firstVisibleItemIndex
        firstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset
    }
    // every scrolled item counts as a full collapse, the offset within the first item counts per 600 px
    val scrollFraction = firstVisibleItemScrollOffset / 600f
    val collapseAndScrollFraction: Float = firstVisibleItemIndex + scrollFraction
    // Example: index 0 with offset 300 px gives 0.5, so fraction is 0.5; index 1 with any offset
    // gives 0 or less. Negative fractions do no harm because each value below takes the max with
    // its collapsed end.
    val fraction = minOf(1f, 1f - collapseAndScrollFraction)
    // With the default values, fraction 0.5 gives 126 × 0.5 = 63 dp, which is above the 56 dp
    // floor; fraction 0.4 gives 50.4 dp, so 56 dp is used instead.
    val appBarHeight by animateDpAsState(
        maxOf(collapsingValues.collapsedHeight, (collapsingValues.expandedHeight) * fraction)
    )
    // The floor is not an interpolation: with collapsed 28 dp and expanded 32 dp, fraction 0.5
    // yields 16 dp, so the padding jumps straight to 28 dp once fraction drops below 0.875.
    val paddingStart by animateDpAsState(
        maxOf(collapsingValues.collapsedPaddingStart, (collapsingValues.expandedPaddingStart) * fraction)
    )
    val paddingTop by animateDpAsState(
        maxOf(collapsingValues.collapsedPaddingTop, (collapsingValues.expandedPaddingTop) * fraction)
    )
    val bottomStartRoundedCorner by animateDpAsState(
        maxOf(
            collapsingValues.bottomStartCollapsedRoundedCorner,
            (collapsingValues.bottomStartExpandedRoundedCorner) * fraction
        )
    )
    val bottomEndRoundedCorner by animateDpAsState(
        maxOf(
            collapsingValues.bottomEndCollapsedRoundedCorner,
            (collapsingValues.bottomEndExpandedRoundedCorner) * fraction
        )
    )
    // Not animated, so the scale follows the fraction at once; scale only changes how the box is
    // drawn, not the space it takes in layout.
    val textScale = maxOf(collapsingValues.collapsedTextScale, (collapsingValues.expandedTextScale) * fraction)
    Surface(
        modifier
            .fillMaxWidth()
            .testTag("CollapsingAppBarTestTag"),
        shape = RoundedCornerShape(bottomStart = bottomStartRoundedCorner, bottomEnd = bottomEndRoundedCorner),
        color = toolbarColor,
        elevation = elevation
    ) {
        // The back button is placed after the title box in the same Box, so it is drawn over the
        // title at the top-start corner.
        Box {
            Box(
                Modifier
                    .height(appBarHeight)
                    .padding(start = paddingStart, top = paddingTop)
                    .scale(textScale)
            ) {
                title()
            }
            // Without a back press handler no button is shown, and the title keeps only its own
            // start padding.
            if (onBackPress != null) {
                IconButton(
                    onClick = onBackPress,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .testTag("CollapsingAppBarTestTagBackButton"),
                    content = { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                )
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun PreviewWithBackButton() {
    // One state object is handed to both the bar and the LazyColumn; this sharing is what ties the
    // list's scroll position to the collapse.
    val scrollState = rememberLazyListState()
    CareTheme {
        // The positional arguments follow the CollapsingValues order: height 56/126, top padding
        // 4/72, start padding 28/32, shared corners 0/24, bottom-start 0/0, bottom-end 0/0, text
        // scale 0.85/1. Because both per-corner pairs are given, the shared 24 dp expanded corner
        // has no effect here.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CollapsingAppBar(
                    scrollState = scrollState,
                    collapsingValues = CollapsingValues(
                        56.dp, 126.dp,
                        4.dp, 72.dp,
                        28.dp, 32.dp,
                        0.dp, 24.dp,
                        0.dp, 0.dp,
                        0.dp, 0.dp,
                        0.85f, 1f
                    ),
                    toolbarColor = Neutral.Background.Latte.color,
                    onBackPress = { /* no-op */ },
                    title = { Text("Title") }
                )
            },
            content = {
                LazyColumn(state = scrollState) {
                    // A hundred rows let the list scroll well past its first item, into the fully
                    // collapsed range.
                    items(100) { Text("Item") }
                }
            }
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun PreviewWithBottomStartCollapsedRoundedCorner() {
    val scrollState = rememberLazyListState()
    CareTheme {
        // Here the bottom-start pair is 24/24 while the shared and bottom-end corners are 0, so
        // only the bottom-start corner is rounded, by 24 dp at every fraction.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CollapsingAppBar(
                    scrollState = scrollState,
                    collapsingValues = CollapsingValues(
                        56.dp, 126.dp,
                        4.dp, 72.dp,
                        4.dp, 32.dp,
                        0.dp, 0.dp,
                        24.dp, 24.dp,
                        0.dp, 0.dp,
                        0.65f, 1f
                    ),
                    toolbarColor = CareTheme.colors.primary,
                    onBackPress = { /* no-op */ },
                    title = { Text("Title") }
                )
            },
            content = {
                LazyColumn(state = scrollState) {
                    items(100) { Text("Item") }
                }
            }
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun PreviewWithNoBackButton() {
    val scrollState = rememberLazyListState()
    CareTheme {
        // Default CollapsingValues leave all paddings and corners at 0, so only the height and the
        // title scale change as the list scrolls.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CollapsingAppBar(
                    scrollState = scrollState,
                    toolbarColor = Neutral.Background.Latte.color,
                    title = { Text("Title") }
                )
            },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize(), state = scrollState) {
                    items(100) { Text("Item") }
                }
            }
        )
    }
}

@Composable
private fun PreviewWithNoScrollState() {
    // Without a scroll state the fraction stays 1, so the bar keeps its expanded height and full
    // text scale.
    CareTheme {
        CollapsingAppBar(
            toolbarColor = Neutral.Background.Latte.color,
            title = { Text("Title") }
        )
    }
}
