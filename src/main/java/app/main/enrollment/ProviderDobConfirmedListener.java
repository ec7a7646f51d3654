/*
 * Runs on the popover's result and ignores which button it names: it stamps the lock key with the
 * current time in the app's preferences, then shows the under-age message and disables the form's
 * fields.
 */
package app.main.enrollment;

import android.view.View;

import com.drarivia.enrollment.ProviderBasicInformationActivity;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener2;

/** An under-age birth date confirmed: sign-up locks for a day (provider_sign_up_lock_time), with its message. */
public final class ProviderDobConfirmedListener implements ResultListener2 {
    public final ProviderBasicInformationActivity activity;

    public ProviderDobConfirmedListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PopoverView popover, ButtonType buttonType) {
        // The stamp is epoch milliseconds.
        activity.updatePreference("provider_sign_up_lock_time", true);
        activity.underageErrorView.setVisibility(View.VISIBLE);
        activity.disableFields();
    }
}
