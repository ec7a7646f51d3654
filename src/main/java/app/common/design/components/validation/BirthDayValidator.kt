/*
 * Parses the typed text as a strict month/day/year date and accepts it only when the person has
 * already turned 18 today.
 */
package app.common.design.components.validation

import android.view.ViewGroup
import app.datemask.InputValidator
import app.datemask.ValidationResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle

/** A caregiver's date of birth (MM/dd/yyyy): a real date, at least 18 years ago. */
class BirthDayValidator : InputValidator() {
    override fun validate(inputLayout: ViewGroup?, value: String?): ValidationResult {
        val birthDay = try {
            // STRICT resolving with uuuu rejects impossible days, such as a 30th of February,
            // instead of adjusting them. A null value is parsed as empty and fails.
            LocalDate.parse(value ?: "", DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT))
        } catch (e: DateTimeParseException) {
            return ValidationResult.SHOW_ERROR
        }
        // Someone whose 18th birthday is today gets plusYears(18) equal to today; isAfter is then
        // false, so they pass. A birthday one day later fails.
        return if (birthDay.plusYears(18).isAfter(LocalDate.now())) ValidationResult.SHOW_ERROR else ValidationResult.SUCCESS
    }
}
