package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.runtime.Composable

/**
 * Represents an animation item for fade-in and fade-out transitions.
 * @param T The type of key associated with the animation item.
 */
internal data class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit
)
