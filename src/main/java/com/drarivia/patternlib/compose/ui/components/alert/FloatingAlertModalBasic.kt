package com.drarivia.patternlib.compose.ui.components.alert

object FloatingAlertModalBasic {
    /**
     * Shared test tag so tests and the component use one string.
     */
    const val TestTag = "FloatingAlertModalBasicButtonTag"
}
