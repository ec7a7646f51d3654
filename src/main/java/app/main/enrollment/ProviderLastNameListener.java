package app.main.enrollment;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.enrollment.ProviderBasicInformationActivity;

/** Hears the caregiver's last name as it is typed: a name with text clears the field's error. */
public final class ProviderLastNameListener implements TextWatcher {
    public final ProviderBasicInformationActivity activity;

    public ProviderLastNameListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.lastNameField.setError(null);
        }
    }
}
