package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.runtime.Composable

/**
 * One tab of a TabbedPager: its text and, optionally, its icon.
 */
data class PagerTab(
    val textComposable: @Composable () -> Unit,
    val iconComposable: (@Composable () -> Unit)? = null,
)
