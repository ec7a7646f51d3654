/*
 * Shows a row of tabs above horizontally paged content. Tapping a tab animates the pager to that
 * page, and a second tap on the same tab is reported as a reselect. TabbedPager builds the tab
 * row, the indicator and a selection callback as lambdas, then passes them with the caller's
 * PagerState and content to LazyTabsPager. A remembered index, shared by the tab click handler and
 * the selection callback, holds the last tapped tab and stays -1 until the first tap. Two previews
 * show text-only tabs and text-with-icon tabs in light and dark mode.
 */
package com.drarivia.patternlib.compose.ui.components.pager

import android.content.res.Configuration
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.R
import com.drarivia.patternlib.compose.ui.CareTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Tab highlighting follows pagerState.currentPage, and selectedTabIndex is only forwarded. The
 * default pagerState is remembered here, so pass one in to read or drive the page from outside.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabbedPager(
    modifier: Modifier = Modifier,
    tabs: List<PagerTab>,
    selectedTabIndex: Int = 0,
    tabColors: TabColors,
    onTabSelected: (Int) -> Unit = {},
    onTabReselected: (Int) -> Unit = {},
    pagerState: PagerState = rememberPagerState(),
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit
) {
    // This scope is tied to the composition, so a scroll launched by a tap is cancelled once
    // TabbedPager leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Example: the value starts at -1. A tap on tab 1 is no reselect and sets 1. A second tap on
    // tab 1 reads 1, so onTabReselected(1) runs. A tap on tab 2 is no reselect and sets 2.
    val currentlySelectedIndex = remember { mutableStateOf(-1) }

    // The pager itself gets theme colours; tabColors only colours the tab contents.
    val pagerTabColors = TabColors(CareTheme.colors.primary, CareTheme.colors.secondary,
        CareTheme.colors.secondary, CareTheme.colors.secondary)

    // Tab i stands for page i: it is highlighted when currentPage equals i, and its click scrolls
    // to page i.
    val tabRow: @Composable () -> Unit = {
        for (i in tabs.indices) {
            val tab = tabs[i]
            Tab(
                selected = pagerState.currentPage == i,
                onClick = {
                    coroutineScope.launch {
                        // The reselect callback runs only after the scroll animation finishes,
                        // because animateScrollToPage suspends. If the coroutine is cancelled
                        // mid-scroll, neither the callback nor the index update happens.
                        // Compared before the scroll starts, so only a second tap on the
                        // tab already recorded counts as a reselect. Starting at -1 means the
                        // first tap on any tab, including page 0, is never a reselect.
                        val reselected = currentlySelectedIndex.value == i
                        pagerState.animateScrollToPage(i)
                        if (reselected) {
                            onTabReselected.invoke(i)
                        }
                        currentlySelectedIndex.value = i
                    }
                },
                text = tab.textComposable,
                icon = tab.iconComposable,
                selectedContentColor = tabColors.selectedTabContentColor,
                unselectedContentColor = tabColors.unselectedTabContentColor
            )
        }
    }

    // pagerTabIndicatorOffset places the 3dp bar from pagerState and the measured tab positions,
    // so the bar moves with swipes and not only after taps.
    val indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
            height = 3.dp,
            color = CareTheme.colors.indicator
        )
    }

    // Keyed on onTabSelected, so a new caller callback gives a fresh lambda instead of calling a
    // stale one.
    val tabRowSelected: (Int) -> Unit = remember(currentlySelectedIndex, onTabSelected) {
        { it: Int ->
            // Recorded only once a tab has been tapped, so the first tap, even on the page shown
            // at the start, is no reselect, and a later tap on this same tab is.
            if (currentlySelectedIndex.value != -1) currentlySelectedIndex.value = it
            onTabSelected(it)
        }
    }

    // The theme-based pagerTabColors go to the pager here, while the caller's tabColors were
    // already applied to each Tab.
    return LazyTabsPager(
        modifier,
        pagerState,
        tabRow,
        tabs.size,
        selectedTabIndex,
        0.dp,
        indicator,
        pagerTabColors,
        {},
        tabRowSelected,
        content = content,
        userScrollEnabled = userScrollEnabled
    )
}

/**
 * Each preview renders twice, once normally and once in night mode. Here three text tabs lead to
 * pages that print their index.
 */
@Preview(name = "CareThemeProvider", showBackground = false)
@Preview(name = "CareThemeProvider (dark)", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = false)
@Composable
private fun PreviewTextTabs() {
    val pagerState = rememberPagerState()
    TabbedPager(
        tabs = listOf("tab1", "tab2", "tab3").map {
            PagerTab(textComposable = {
                Text(it)
            })
        },
        tabColors = TabColors(
            CareTheme.colors.primary,
            CareTheme.colors.secondary,
            CareTheme.colors.secondary,
            CareTheme.colors.secondary
        ),
        pagerState = pagerState
    ) {
        Text(text = "This is a paged content $it")
    }
}

@Preview(name = "CareThemeProvider", showBackground = false)
@Preview(name = "CareThemeProvider (dark)", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = false)
@Composable
private fun PreviewTextAndIcon() {
    val pagerState = rememberPagerState()
    // Same setup as the text preview, but each tab also gets a heart icon from the library's
    // drawables.
    TabbedPager(
        tabs = listOf("tab1", "tab2", "tab3").map {
            PagerTab(
                textComposable = {
                    Text(it)
                },
                iconComposable = { Icon(painterResource(id = R.drawable.favotite_heart_outline), contentDescription = "Favorite") }
            )
        },
        tabColors = TabColors(
            CareTheme.colors.primary,
            CareTheme.colors.secondary,
            CareTheme.colors.secondary,
            CareTheme.colors.secondary
        ),
        pagerState = pagerState
    ) {
        Text(text = "This is a paged content $it")
    }
}
