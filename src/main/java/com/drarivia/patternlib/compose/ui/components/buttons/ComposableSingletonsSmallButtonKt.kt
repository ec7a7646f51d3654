/*
 * Holds two content lambdas with no receiver parameter. One passes "Accept" and an empty click
 * lambda to SmallPrimaryButton, the other to SmallSecondaryButton, unless the early return is
 * taken.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import com.bumptech.glide.f_2
import l0.k_2
import l0.z_2

object `ComposableSingletons$SmallButtonKt` {
    internal val lambda_1 = f_2.m(content@{ composer: k_2, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2) {
            // The mask 0xb keeps bits 0, 1 and 3. For example, changed = 2 gets here, while
            // changed = 3 masks to 3 and goes straight to the button.
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
                return@content
            }
        }
        SmallPrimaryButton(null, "Accept", false, null, {}, composer, 24624, 13)
    }, false, -234392340)

    internal val lambda_2 = f_2.m(content@{ composer: k_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as z_2
            if (composerImpl.w()) {
                composerImpl.N()
                return@content
            }
        }
        SmallSecondaryButton(null, "Accept", false, null, {}, composer, 24624, 13)
    }, false, 1540381050)
}
