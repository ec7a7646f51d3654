package app.core.feature.verification.validation

import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult

/** A mailing address: at least a house number and a street. */
class AddressValidator : InputValidator() {
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult =
        if (value != null && value.trim().matches(Regex("\\d+\\s+\\S.*"))) ValidationResult.SUCCESS
        else ValidationResult.SHOW_ERROR
}
