/*
 * Two fixed dimension presets for the checkbox, each bundling box size, border width, corner
 * radius and icon padding.
 */
package com.drarivia.patternlib.compose.ui.components.checkbox

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class CheckboxSize(
    val size: Dp,
    val borderWidth: Dp,
    val cornerRadius: Dp,
    val padding: Dp
) {
    Large(size = 32.dp, borderWidth = 1.5.dp, cornerRadius = 8.dp, padding = 4.dp),
    Small(size = 22.dp, borderWidth = 1.dp, cornerRadius = 6.dp, padding = 2.dp)
}
