package com.drarivia.patternlib.compose.ui.components.toast

/**
 * The style of a Hoopla snackbar.
 */
enum class HooplaSnackbarType {
    Neutral
}
