/*
 * Validates a name typed into a CareTextInput: the text must be 2 to 25 characters long and match
 * the letter, space and hyphen pattern. Only the first failing check sets an error on the input,
 * in the order too long, too short, bad characters. The return value does not follow those checks:
 * any non-null text gives HANDLED, and only null gives SHOW_ERROR.
 */
package app.datemask;

import android.support.v4.media.b_2;
import android.view.ViewGroup;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import kotlin.Unit;

import kotlin.text.Regex;

public final class NameValidator extends InputValidator {

    /**
     * Allows only ASCII letters, spaces and hyphens, as the error text states.
     */
    public final String pattern = "^[A-Za-z -]+$";
    public final int minLength = 2;
    public final int maxLength = 25;
    public final String maxLengthError = b_2.e("Name can be at most ", maxLength, " characters long.");
    public final String minLengthError = b_2.e("Name must be at least ", minLength, " characters long.");
    public final String invalidCharError = "Name can only contain letters, spaces, or hyphens.";
    public CareTextInput nameInput;

    @Override
    public final ValidationResult validate(ViewGroup parent, String text) {
        // The cast throws ClassCastException if parent is not a CareTextInput.
        this.nameInput = (CareTextInput)parent;
        Unit result;

        if (text != null) {
            if (text.length() > this.maxLength) {
                CareTextInput input = this.nameInput;
                if (input != null) {
                    input.setError(this.maxLengthError);
                }
            } else if (text.length() < this.minLength) {
                CareTextInput input = this.nameInput;
                if (input != null) {
                    input.setError(this.minLengthError);
                }
            } else if (!(new Regex(this.pattern).matches(text))) {
                CareTextInput input = this.nameInput;
                if (input != null) {
                    input.setError(this.invalidCharError);
                }
            }
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        ValidationResult validationResult;
        if (result == null) {
            validationResult = ValidationResult.SHOW_ERROR;
        } else {
            validationResult = ValidationResult.HANDLED;
        }

        return validationResult;
    }
}
