/*
 * Holds a composable lambda that renders ShareProfileBanner with a click handler that does
 * nothing.
 */
package com.drarivia.member.view.profile

import androidx.compose.runtime.Composable

object ComposableSingletonsShareProfileBanner {
    internal val lambda1: @Composable () -> Unit = {
        ShareProfileBanner(shareMyProfileClicked = {})
    }
}
