/*
 * Phone number regexes: pattern accepts formatted numbers, while digitsOnlyPattern requires
 * exactly ten bare digits.
 */
package com.drarivia.patternlib.compose.ui.components.textFields.validator

object PhoneNumberValidator : InputValidator {
    override val pattern = Regex("^(\\([0-9]{3}\\) ?|[0-9]{3}-)?[0-9]{3}-?[0-9]{4}$")
    val digitsOnlyPattern = Regex("^[0-9]{10}$")
}
