/*
 * Names the two outcomes a snackbar can report: dismissed, or its action performed.
 */
package com.drarivia.patternlib.compose.ui.components.toast

enum class SnackbarResult {
    Dismissed,
    ActionPerformed,
}
