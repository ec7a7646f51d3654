package app.main.enrollment;

import com.drarivia.enrollment.SeekerBasicInformationActivity;
import com.drarivia.patternlib.CareEditText;

/** Hears the seeker's first name as it is typed: a name with text clears the field's error. */
public final class SeekerFirstNameListener extends NameFieldListener {
    public final SeekerBasicInformationActivity activity;

    public SeekerFirstNameListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CareEditText field() {
        return activity.firstNameField;
    }
}
