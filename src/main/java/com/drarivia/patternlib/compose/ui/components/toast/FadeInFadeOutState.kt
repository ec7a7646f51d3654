package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.runtime.RecomposeScope

/**
 * Holds the state for fade-in and fade-out transitions.
 * @param T The type of key associated with the transition.
 */
internal class FadeInFadeOutState<T> {
    /** The current key of the transition. */
    var current: Any? = Any()

    /** The list of animation items. */
    var items: MutableList<FadeInFadeOutAnimationItem<T>> =
        mutableListOf<FadeInFadeOutAnimationItem<T>>()

    /** The recompose scope to invalidate when the transition changes. */
    var scope: RecomposeScope? = null
}
