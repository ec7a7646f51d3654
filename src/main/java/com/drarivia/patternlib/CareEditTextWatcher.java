/*
 * Reacts to edits in a CareEditText. After each change it records the new length, restarts the
 * timeout for required fields, resets the error state, text color and server status, clears
 * compound drawables when the text is empty, and validates at once when bit 2 of validationType is
 * set.
 */
package com.drarivia.patternlib;

import android.text.Editable;
import android.text.TextWatcher;

public final class CareEditTextWatcher implements TextWatcher {
    public final CareEditText editText;
    public int lastLength;

    public CareEditTextWatcher(CareEditText careEditText) {
        this.editText = careEditText;
        this.lastLength = 0;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.lastLength = editable.length();
        CareEditText careEditText = this.editText;
        if (CareEditText.isRequired(careEditText)) {
            // timedOut is read again after stopTimeout, so a new timeout starts only if that flag
            // is then false and the text is non-empty.
            if (careEditText.timedOut) {
                CareEditText.stopTimeout(careEditText);
            }
            int currentLength = this.lastLength;
            if (currentLength > 0 && !careEditText.timedOut) {
                CareEditText.startTimeout(careEditText);
            }
        }
        int length = this.lastLength;
        if (length >= 0) {
            careEditText.resetErrorState();
            careEditText.setMetTextColor(careEditText.positiveColor);
            careEditText.resetServerStatus();
        }
        if (this.lastLength == 0) {
            careEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Tests bit 2 of validationType. For example, a validationType of 2, 3 or 6 triggers
        // validation, while 1 or 4 does not.
        if ((careEditText.validationType & 2) == 2) {
            careEditText.validate();
            careEditText.resetServerStatus();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        charSequence.length();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
