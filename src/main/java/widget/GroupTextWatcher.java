package widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.CareEditText;

/**
 * Text watcher whose kind picks what it does. Kind 1 serves a CareEditText of a validation group:
 * each change validates the group.
 */
public final class GroupTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public GroupTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            ((CareEditText) target).validateGroup();
        }
    }
}
