/*
 * Keeps one content lambda, wrapped once by f_2.m, that passes "Test button" to y6_2.b unless the
 * early-return path below is taken.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import com.bumptech.glide.f_2
import h0.y6_2
import l0.k_2
import l0.z_2
import layout.a1_2

object `ComposableSingletons$BaseButtonKt` {
    internal val lambda_1 = f_2.m(content@{ _: a1_2, composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            // Reached only when changed & 0x51 equals 16 (for example, 18 & 0x51 = 16). The cast
            // throws if composer is not a z_2.
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
                return@content
            }
        }
        y6_2.b("Test button", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0,
                65534)
    }, false, 1932797380)
}
