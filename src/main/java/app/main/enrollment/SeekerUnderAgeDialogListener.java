/*
 * When the under-age alert closes, the birth date field is emptied and focused again, so the
 * refused date is gone and a new one can be typed straight away.
 */
package app.main.enrollment;

import com.drarivia.enrollment.SeekerBasicInformationActivity;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;

/** When the under-age message closes, the birth date is cleared for another. */
public final class SeekerUnderAgeDialogListener implements ResultListener {
    public final SeekerBasicInformationActivity activity;

    public SeekerUnderAgeDialogListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PopoverView alert) {
        activity.birthdayField.setText("");
        activity.focusField(activity.birthdayField);
    }
}
