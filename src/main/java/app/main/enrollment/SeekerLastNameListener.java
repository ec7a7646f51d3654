package app.main.enrollment;

import com.drarivia.enrollment.SeekerBasicInformationActivity;
import com.drarivia.patternlib.CareEditText;

/** Hears the seeker's last name as it is typed: a name with text clears the field's error. */
public final class SeekerLastNameListener extends NameFieldListener {
    public final SeekerBasicInformationActivity activity;

    public SeekerLastNameListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CareEditText field() {
        return activity.lastNameField;
    }
}
