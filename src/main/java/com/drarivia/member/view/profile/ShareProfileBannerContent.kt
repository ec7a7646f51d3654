/*
 * Composable wrapper that renders ShareProfileBanner with a share action bound to the fragment.
 */
package com.drarivia.member.view.profile

import androidx.compose.runtime.Composable

internal class ShareProfileBannerContent(private val fragment: HooplaProviderProfileFragment) {
    @Composable
    fun Content() {
        ShareProfileBanner(ShareMyProfileAction(fragment))
    }

}
