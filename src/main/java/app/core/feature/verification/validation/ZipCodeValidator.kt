/*
 * Accepts exactly five digits once surrounding whitespace is trimmed. For example, " 02139 "
 * passes, while "02139-1234" and null fail.
 */
package app.core.feature.verification.validation

import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult

/** A five-digit ZIP code. */
class ZipCodeValidator : InputValidator() {
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult =
        if (value != null && value.trim().matches(Regex("\\d{5}"))) ValidationResult.SUCCESS
        else ValidationResult.SHOW_ERROR
}
