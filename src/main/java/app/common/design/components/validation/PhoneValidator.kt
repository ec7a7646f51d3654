package app.common.design.components.validation

import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult

/** A phone number: ten digits, whatever it is written with. */
class PhoneValidator : InputValidator() {
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult =
        if (value != null && value.count { it.isDigit() } == 10) ValidationResult.SUCCESS else ValidationResult.SHOW_ERROR
}
