/*
 * Holds composable lambdas for the tabbed pager as shared instances; lambda-5 passes lambda-3 as
 * the badge and lambda-4 as the content, and lambda-3 in turn wraps lambda-2.
 */
package com.drarivia.patternlib.compose.ui.components.pager

import androidx.compose.runtime.Composable
import h0.d7_2
import h0.g0_2
import h0.h2_2
import h0.r5_2
import h0.y6_2
import h2.f_2
import k1.c_2
import ui.scroll.o_2
import layout.a1_2
import layout.c1_2
import layout.s_2

internal object `ComposableSingletons$TabbedPagerKt` {
    /**
     * lambda-1 and lambda-6 have the same body: the o_2 argument is ignored and index n is shown
     * as "Page n+1", so index 2 gives "Page 3".
     */
    internal val `lambda-1`: @Composable (o_2, Int) -> Unit = { _, index ->
        y6_2.b(
            text = "Page ${index + 1}",
            modifier = c1_2.f(w0.k_2.z),
            textAlign = f_2(3),
            style = d7_2.a.current.f.copy(fontWeight = b2.z_2.H)
        )
    }

    /**
     * Shows the fixed string "3" whatever its argument; lambda-3 passes it on as content.
     */
    internal val `lambda-2`: @Composable (a1_2) -> Unit = {
        y6_2.b("3")
    }

    internal val `lambda-3`: @Composable (s_2) -> Unit = {
        g0_2.a(
            content = `lambda-2`
        )
    }

    internal val `lambda-4`: @Composable (s_2) -> Unit = {
        h2_2.b(c_2.f(), "Favorite")
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        g0_2.b(
            badge = `lambda-3`,
            content = `lambda-4`)
    }

    internal val `lambda-6`: @Composable (o_2, Int) -> Unit = { _, index ->
        y6_2.b(
            text = "Page ${index + 1}",
            modifier = c1_2.f(w0.k_2.z),
            textAlign = f_2(3),
            style = d7_2.a.current.f.copy(fontWeight = b2.z_2.H)
        )
    }

    /**
     * Calls r5_2.a.a() with no arguments, unlike the care tabbed pager lambda, which calls
     * r5_2.a.b with a color.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        r5_2.a.a()
    }
}
