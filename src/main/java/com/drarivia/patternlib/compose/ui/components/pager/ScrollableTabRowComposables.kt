/*
 * Holds one shared composable lambda that calls TabRowDefaults.Divider() with no arguments.
 */
package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ScrollableTabRowKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
