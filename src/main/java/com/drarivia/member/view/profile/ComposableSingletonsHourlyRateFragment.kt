/*
 * Holds an empty composable lambda as a shared singleton value.
 */
package com.drarivia.member.view.profile

import androidx.compose.runtime.Composable

object ComposableSingletonsHourlyRateFragment {
    internal val lambda1: @Composable () -> Unit = {}
}
