/*
 * Names the three display lengths a snackbar can be given; no timings are attached here.
 */
package com.drarivia.patternlib.compose.ui.components.toast

enum class SnackbarDuration {
    Short,
    Long,
    Indefinite,
}
