/*
 * Holds two content lambdas, each wrapped by f_2.m with its own final number. Each one only checks
 * the change flags and calls N() when z_2.w() returns true.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import com.bumptech.glide.f_2
import l0.k_2
import l0.z_2
import layout.a1_2

object `ComposableSingletons$CareOutlinedButtonKt` {
    // Empty slot content; it only skips when the composer allows it
    internal val lambda_1 = f_2.m({ _: a1_2, composer: k_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                // No early return is needed here because nothing follows this check.
                composerImpl.N()
            }
        }
    }, false, 305617111)

    /**
     * Same body as lambda_1; only the number passed to f_2.m differs.
     */
    internal val lambda_2 = f_2.m({ _: a1_2, composer: k_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
            }
        }
    }, false, 944771877)
}
