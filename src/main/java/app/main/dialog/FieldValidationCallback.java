package app.main.dialog;

import com.drarivia.patternlib.CareEditText;

/** Told by a field's TextValidator whether the value passed, with the message when it did not. */
public interface FieldValidationCallback extends CareEditText.ValidationCallback {
    void onValidated(boolean valid, String message);
}
