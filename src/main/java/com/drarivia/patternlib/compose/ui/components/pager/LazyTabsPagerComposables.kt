/*
 * Holds composable lambdas for the lazy tabs pager as shared instances, some built from others:
 * lambda-4 passes lambda-2 as the badge and lambda-3 as the content, and lambda-2 wraps lambda-1.
 */
package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.runtime.Composable
import h0.d7_2
import h0.g0_2
import h0.h2_2
import h0.y6_2
import h2.f_2
import k1.c_2
import ui.scroll.o_2
import layout.a1_2
import layout.c1_2
import layout.s_2

internal object `ComposableSingletons$LazyTabsPagerKt` {
    /**
     * The a1_2 argument is ignored, so the text "3" is always the same.
     */
    internal val `lambda-1`: @Composable (a1_2) -> Unit = {
        y6_2.b("3")
    }

    internal val `lambda-2`: @Composable (s_2) -> Unit = {
        g0_2.a(
            content = `lambda-1`
        )
    }

    internal val `lambda-3`: @Composable (s_2) -> Unit = {
        h2_2.b(c_2.f(), "Favorite")
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        g0_2.b(
            badge = `lambda-2`,
            content = `lambda-3`)
    }

    /**
     * The o_2 argument is unused, and the label counts from one, so index 0 reads "Page 1" and
     * index 4 reads "Page 5".
     */
    internal val `lambda-5`: @Composable (o_2, Int) -> Unit = { _, index ->
        y6_2.b(
            text = "Page ${index + 1}",
            modifier = c1_2.f(w0.k_2.z),
            textAlign = f_2(3),
            style = d7_2.a.current.f.copy(fontWeight = b2.z_2.H)
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
