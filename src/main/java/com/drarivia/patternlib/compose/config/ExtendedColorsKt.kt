/*
 * Builds default ExtendedColors with all four surfaces set to white, and exposes them through a
 * static composition local.
 */
@file:JvmName("ExtendedColorsKt")

package com.drarivia.patternlib.compose.config

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

fun createExtendedColors(): ExtendedColors {
    val surfaceColor = Color.White

    return ExtendedColors(
        surfaceEmphasis = surfaceColor,
        surfaceSecondary = surfaceColor,
        surfaceSeparator = surfaceColor,
        surfaceBackground = surfaceColor,
    )
}

/**
 * The default applies wherever no value is provided. Because it is static, changing the provided
 * value recomposes the entire subtree below the provider.
 */
val LocalExtendedColors = staticCompositionLocalOf { createExtendedColors() }
