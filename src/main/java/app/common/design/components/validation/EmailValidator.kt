/*
 * Accepts text that matches Android's built-in e-mail address pattern.
 */
package app.common.design.components.validation

import android.util.Patterns
import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult

/** An e-mail address. */
class EmailValidator : InputValidator() {
    /**
     * Surrounding spaces are trimmed before matching, and null always fails.
     */
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult =
        if (value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) ValidationResult.SUCCESS
        else ValidationResult.SHOW_ERROR
}
