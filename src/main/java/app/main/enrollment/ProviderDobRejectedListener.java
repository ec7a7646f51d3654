/*
 * Runs on the popover's result, ignoring which button it names: it empties the birthday field and
 * gives it focus so a new date can be typed.
 */
package app.main.enrollment;

import com.drarivia.enrollment.ProviderBasicInformationActivity;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener2;

/** The birth date was a slip: it is cleared for another. */
public final class ProviderDobRejectedListener implements ResultListener2 {
    public final ProviderBasicInformationActivity activity;

    public ProviderDobRejectedListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PopoverView popover, ButtonType buttonType) {
        // Setting empty text runs any text watchers the field has.
        activity.birthdayField.setText("");
        activity.focusField(activity.birthdayField);
    }
}
