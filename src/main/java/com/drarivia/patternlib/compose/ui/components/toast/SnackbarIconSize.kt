/*
 * Maps each snackbar icon size to a fixed Dp value: 24, 32 or 48.
 */
package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class SnackbarIconSize(val value: Dp) {
    Small(24.dp),
    Medium(32.dp),
    Large(48.dp),
}
