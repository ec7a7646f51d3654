package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import kotlinx.coroutines.launch

/**
 * A pager with tabs at the top. The tabs are scrollable horizontally.
 * @param modifier modifier for the pager
 * @param pagerState the pager state
 * @param tabs the tabs
 * @param tabsCount the number of tabs
 * @param selectedTabIndex the index of the selected tab
 * @param tabsEdgePadding the edge padding for the tabs
 * @param indicator the indicator for the tabs
 * @param tabColors the colors for the tabs
 * @param tabDivider the divider for the tabs
 * @param onTabSelected the callback for when a tab is selected
 * @param reverseLayout whether to reverse the layout
 * @param itemSpacing the spacing between items
 * @param contentPadding the padding for the content
 * @param verticalAlignment the vertical alignment
 * @param flingBehavior the fling behavior
 * @param key the key for the items
 * @param content the content of the pager
 * @param userScrollEnabled whether user scroll is enabled
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun LazyTabsPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(),
    tabs: @Composable () -> Unit,
    tabsCount: Int,
    selectedTabIndex: Int = 0,
    tabsEdgePadding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
        )
    },
    tabColors: TabColors,
    tabDivider: @Composable () -> Unit = {},
    onTabSelected: (selectedTabIndex: Int) -> Unit = {},
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: FlingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        endContentPadding = contentPadding.calculateEndPadding(LayoutDirection.Ltr),
    ),
    key: ((index: Int) -> Any)? = null,
    content: @Composable PagerScope.(page: Int) -> Unit,
    userScrollEnabled: Boolean = true,
) {
    // Held for the scroll launched below so it outlives restarts of that effect.
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = modifier) {
        // The row only draws tabs and the indicator; tapping a tab scrolls the pager only if the
        // supplied tabs do so themselves.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = tabColors.tabBackgroundColor,
            contentColor = tabColors.tabContentColor,
            edgePadding = tabsEdgePadding,
            indicator = indicator,
            divider = tabDivider,
            tabs = tabs,
        )

        // Restarts when the pager state or the callback instance changes; passing a new lambda on
        // each recomposition restarts collection each time.
        LaunchedEffect(key1 = pagerState, key2 = onTabSelected) {
            // snapshotFlow emits the current page at once and then only on changes, so
            // onTabSelected gets the starting page and every settled page change, including ones
            // from swipes.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onTabSelected(page)
            }
        }

        // tabsCount sets the page count; it should match the number of tabs emitted, or the
        // indicator and pages fall out of step.
        HorizontalPager(
            count = tabsCount,
            state = pagerState,
            reverseLayout = reverseLayout,
            itemSpacing = itemSpacing,
            contentPadding = contentPadding,
            verticalAlignment = verticalAlignment,
            flingBehavior = flingBehavior,
            key = key,
            userScrollEnabled = userScrollEnabled,
            content = content,
        )

        // Keyed on page count so the jump to selectedTabIndex runs once pages exist and again
        // whenever the count changes; later changes to selectedTabIndex alone do not restart it.
        LaunchedEffect(key1 = pagerState.pageCount) {
            // animateScrollToPage needs a valid page; with zero pages, or an index at or past the
            // count (e.g. index 3 with 3 pages), the scroll is skipped.
            if (pagerState.pageCount > 0 && selectedTabIndex < pagerState.pageCount) {
                // The scroll runs in the composition-scoped coroutine scope rather than the
                // effect's own, so it is not cancelled when the effect restarts on a new page
                // count.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(selectedTabIndex)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun PreviewTabWithTextAndIcon() {

    val pagerState = rememberPagerState()

    val tabs = listOf(
        "tab1",
        "tab2",
        "tab3"
    )

    val tabColors = TabColors(
        tabBackgroundColor = CareTheme.colors.background,
        tabContentColor = CareTheme.colors.onBackground,
        selectedTabContentColor = CareTheme.colors.onBackground,
        unselectedTabContentColor = CareTheme.colors.onBackground,
    )

    // Passes no selectedTabIndex, so the initial scroll targets page 0 once three pages exist.
    LazyTabsPager(
        pagerState = pagerState,
        tabs = {
            tabs.forEachIndexed { index, text ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {},
                    text = { Text(text) },
                    icon = {},
                    selectedContentColor = CareTheme.colors.onBackground,
                    unselectedContentColor = CareTheme.colors.onBackground
                )
            }
        },
        tabsCount = tabs.size,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 3.dp,
                color = CareTheme.colors.accent
            )
        },
        tabColors = tabColors,
        content = {

        }
    )

}
