package com.drarivia.patternlib.compose.ui.components.toast

/**
 * Data provided to the snackbar for display.
 */
interface HooplaSnackbarData {
    /**
     * The message to be displayed in the snackbar.
     */
    val message: String

    /**
     * The label for the action button, if any.
     */
    val actionLabel: String?

    /**
     * The duration for which the snackbar is shown.
     */
    val duration: SnackbarDuration
    
    /**
     * The type of the snackbar, indicating its style.
     */
    val type: HooplaSnackbarType

    /**
     * An optional icon to display in the snackbar.
     */
    val icon: SnackbarIcon?

    /**
     * Dismisses the snackbar.
     */
    fun dismiss()

    /**
     * Performs the action associated with the snackbar, if any.
     */
    fun performAction()
}
