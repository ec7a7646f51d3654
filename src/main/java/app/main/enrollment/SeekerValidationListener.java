package app.main.enrollment;

import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.enrollment.SeekerBasicInformationActivity;

/**
 * Hears the server's check of the seeker's personal details: accepted, the form is sent; refused, the server's
 * message shows (under the field it names) and the join button is on again.
 */
public final class SeekerValidationListener {
    public final SeekerBasicInformationActivity activity;

    public SeekerValidationListener(SeekerBasicInformationActivity activity) {
        this.activity = activity;
    }

    public void onResult(ServerStatus status, String field, String message) {
        if (status == ServerStatus.OK) {
            activity.submitForm();
            return;
        }
        activity.setButtonEnabled(activity.joinNowButton, true);
        DateUtil.showErrorDialog(field == null ? "" : field, message, activity);
    }
}
