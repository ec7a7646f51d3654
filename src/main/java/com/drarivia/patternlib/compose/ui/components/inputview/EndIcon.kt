/*
 * Immutable description of a trailing icon: drawable resource, accessibility text, optional click
 * callback.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

import androidx.annotation.DrawableRes

data class EndIcon(
    @DrawableRes val icon: Int,
    val contentDescription: String,
    val onClick: (() -> Unit)? = null,
)
