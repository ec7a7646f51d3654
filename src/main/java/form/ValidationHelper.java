package form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Validation of a CareEditText: its validator checks the field against the field's validation
 * type when asked, and keeps the message to show when the check fails.
 */
public final class ValidationHelper {
    public final EditText editText;
    public final Validator validator;

    public ValidationHelper(EditText editText, AttributeSet attrs, Context context) {
        this.editText = editText;
        this.validator = new Validator();
    }

    /**
     * Bit 1 of the field's validationType marks it as required: a required field is valid only
     * when it holds text; the failure message is the field's testErrorString.
     */
    public static final class Validator {
        public String errorMessage;

        public boolean isValid(EditText editText) {
            PatternConfig field = (PatternConfig) editText;
            errorMessage = field.testErrorString;
            boolean required = (field.validationType & 1) == 1;
            return !required || !TextUtils.isEmpty(editText.getText());
        }
    }
}
