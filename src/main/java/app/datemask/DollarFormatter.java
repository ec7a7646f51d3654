/*
 * Keeps a "$" in a CareTextInput's text as the user types. beforeTextChanged records whether the
 * coming edit deletes a '$'. afterTextChanged then either only moves the cursor to the end, or,
 * when the text holds no '$', writes the text back with '$' in front and puts the cursor after it.
 * The formatting flag is true while this watcher changes the text, so the callbacks that its own
 * setText triggers are skipped.
 */
package app.datemask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

public final class DollarFormatter implements TextWatcher {
    public boolean formatting;
    /**
     * Set in beforeTextChanged, then read and cleared by the next afterTextChanged.
     */
    public boolean dollarRemoved;
    public final CareTextInput input;

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!this.formatting && s != null) {
            // Stays false when the input is null, so no deletion is flagged without a view.
            this.dollarRemoved = this.input != null && CareTextInput.isDeletingDelimiter(s, start, count, after, '$');
        }

    }

    public void afterTextChanged(Editable s) {
        if (this.dollarRemoved && !this.formatting) {
            this.formatting = true;
            if (this.input != null) {
                EditText editText = this.input.getTextInputEditText();
                if (editText != null) {
                    editText.setSelection(String.valueOf(s).length());
                }
            }

            this.formatting = false;
            this.dollarRemoved = false;
        } else if (!this.formatting && s != null && !StringsKt.startsWith(s, "$", false) && !StringsKt.contains(s, "$", false)) {
            int length = s.length();
            // Replaces the whole text, e.g. "12" becomes "$12".
            CharSequence builder = StringsKt.replaceRange(s, 0, length, "$" + s);
            this.formatting = true;
            if (this.input != null) {
                this.input.setText(builder.toString());
            }

            if (this.input != null) {
                EditText editText = this.input.getTextInputEditText();
                if (editText != null) {
                    editText.setSelection(builder.toString().length());
                }
            }

            this.formatting = false;
        }

    }

    public DollarFormatter(WeakReference inputRef) {
        super();
        // The view is read from the weak reference only once; if the reference is already cleared,
        // input stays null and no view is ever updated.
        this.input = (CareTextInput)inputRef.get();
    }
}
