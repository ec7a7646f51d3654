/*
 * Exposes one regular expression that accepted input must match.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.validator

interface InputValidator {
    val pattern: Regex
}
