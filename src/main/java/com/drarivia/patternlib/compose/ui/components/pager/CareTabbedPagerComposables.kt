/*
 * Keeps two composable lambdas as single shared instances, so every use passes the same object.
 */
package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.runtime.Composable
import b1.o_2
import h0.p5_2
import h0.r5_2

internal object `ComposableSingletons$CareTabbedPagerKt` {
    /**
     * The list argument is ignored; the result depends only on the fixed color o_2.i.
     */
    internal val `lambda-1`: @Composable (List<p5_2>) -> Unit = { _ ->
        r5_2.a.b(
            color = o_2.i
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {}
}
