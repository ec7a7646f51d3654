package com.drarivia.member.view.profile.widgets

import androidx.compose.runtime.Stable

/**
 * Sealed, so a `when` over ProfileOption can be exhaustive without an else branch.
 */
@Stable
sealed class ProfileOption {
    /**
     * Each option is a singleton object, so identity comparison is enough to match one.
     */
    @Stable
    object AccountSettings : ProfileOption()

    @Stable
    object Help : ProfileOption()

    @Stable
    object SafetyCenter : ProfileOption()

    @Stable
    object PaymentCenter : ProfileOption()
}
