/*
 * Pairs a button label with the callback that runs when the action is chosen.
 */
package com.drarivia.patternlib.compose.ui.components.alert

class FAMAction(
    val text: String,
    val onClick: () -> Unit
)
