package app.core.feature.verification.validation

import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult

/** A person's last name: letters, with spaces, hyphens and apostrophes between them. */
class LastNameValidator : InputValidator() {
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult =
        if (value != null && value.trim().matches(Regex("\\p{L}+([ '-]\\p{L}+)*"))) ValidationResult.SUCCESS
        else ValidationResult.SHOW_ERROR
}
