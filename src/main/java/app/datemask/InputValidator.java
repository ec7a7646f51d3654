/*
 * Base for validators that check a value shown in a layout.
 */
package app.datemask;

import android.view.ViewGroup;

public abstract class InputValidator {
    public abstract ValidationResult validate(ViewGroup inputLayout, String value);
}
