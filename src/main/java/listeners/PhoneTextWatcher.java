/*
 * Reformats a phone field after every edit. afterTextChanged strips non-digits, keeps ten,
 * rebuilds the text and writes it back with the caret at the end. The formatting flag is set
 * around that write, so the nested callback it causes returns at once.
 */
package listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/** Shows a US phone number as it is typed: "5551234567" reads "(555) 123-4567"; at most ten digits are kept. */
public final class PhoneTextWatcher implements TextWatcher {
    private final Context context;
    private final WeakReference<EditText> field;
    /**
     * True only while this watcher writes the field itself, since setText calls afterTextChanged
     * again.
     */
    private boolean formatting;

    public PhoneTextWatcher(Context context, WeakReference<EditText> field) {
        this.context = context;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = field.get();
        if (formatting || editText == null) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 10) {
            digits = digits.substring(0, 10);
        }
        // Digits 5551234 give "(555) 123-4": a bracket before the first digit, ") " before the
        // fourth, "-" before the seventh.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 0) text.append('(');
            if (i == 3) text.append(") ");
            if (i == 6) text.append('-');
            text.append(digits.charAt(i));
        }
        // Writing only when the text differs ends the cycle once the field already holds the
        // formatted form.
        if (!text.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(text);
            editText.setSelection(text.length());
            formatting = false;
        }
    }
}
