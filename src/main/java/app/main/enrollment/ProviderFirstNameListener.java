package app.main.enrollment;

import com.drarivia.enrollment.ProviderBasicInformationActivity;
import com.drarivia.patternlib.CareEditText;

/** Hears the caregiver's first name as it is typed: a name with text clears the field's error. */
public final class ProviderFirstNameListener extends NameFieldListener {
    public final ProviderBasicInformationActivity activity;

    public ProviderFirstNameListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CareEditText field() {
        return activity.firstNameField;
    }
}
