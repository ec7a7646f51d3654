package com.drarivia.patternlib.compose.ui.components.toast

/**
 * HooplaSnackbar object
 */
object HooplaSnackbar {

    /**
     * HooplaSnackbar Test tag
     */
    const val TestTag: String = "HooplaSnackbarTestTag"
}
