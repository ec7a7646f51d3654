package widget;

import android.text.TextUtils;
import android.view.View;

import com.drarivia.patternlib.CareEditText;

/**
 * Focus listener whose kind picks what it does. Kind 1 serves a CareEditText: with the focus it
 * shows its in-focus hint; without it, the original hint comes back and a filled field that has a
 * validation type is validated and shows its error or its tick.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind != 1) {
            return;
        }
        CareEditText editText = (CareEditText) target;
        if (hasFocus) {
            if (editText.inFocusHint != null) {
                editText.setHint(editText.inFocusHint);
            }
            return;
        }
        editText.setHint(editText.originalHint);
        if (editText.validationType != 0 && !TextUtils.isEmpty(editText.getText())) {
            if (editText.validate()) {
                CareEditText.clearError(editText);
            } else {
                CareEditText.showError(editText);
            }
        }
    }
}
