/*
 * Holds two content lambdas that differ only in the final number passed to f_2.m. Each masks
 * changed with 0x51 and, on 16, calls N() when z_2.w() is true.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import com.bumptech.glide.f_2
import l0.k_2
import l0.z_2
import layout.a1_2

object `ComposableSingletons$SmallFlexButtonPrimary1FilledKt` {
    // Empty slot content; it only skips when the composer allows it
    internal val lambda_1 = f_2.m({ _: a1_2, composer: k_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
            }
        }
    }, false, -610842010)

    /**
     * For example, changed = 0 masks to 0, so neither w() nor N() runs.
     */
    internal val lambda_2 = f_2.m({ _: a1_2, composer: k_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
            }
        }
    }, false, -1617996817)
}
