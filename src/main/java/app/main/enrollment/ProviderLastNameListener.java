package app.main.enrollment;

import com.drarivia.enrollment.ProviderBasicInformationActivity;
import com.drarivia.patternlib.CareEditText;

/** Hears the caregiver's last name as it is typed: a name with text clears the field's error. */
public final class ProviderLastNameListener extends NameFieldListener {
    public final ProviderBasicInformationActivity activity;

    public ProviderLastNameListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CareEditText field() {
        return activity.lastNameField;
    }
}
