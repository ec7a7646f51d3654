/*
 * Bundles four named surface colors so they can be passed around as one value.
 */
package com.drarivia.patternlib.compose.config

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val surfaceEmphasis: Color,
    val surfaceSecondary: Color,
    val surfaceSeparator: Color,
    val surfaceBackground: Color
)
