package app.main.enrollment;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.CareEditText;

/** Hears a name field of the basic information forms as it is typed: a name with text clears the field's error. */
public abstract class NameFieldListener implements TextWatcher {
    /** The form's name field that this listener hears. */
    protected abstract CareEditText field();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            field().setError(null);
        }
    }
}
