package app.main.tasks;

import android.app.Activity;

import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.ProviderAdditionalStateDiscloserActivity;

/**
 * Hears whether the state disclosure was taken, as the federal one's callback does: in the caregiver's enrollment the
 * flow moves on; elsewhere the screen closes with its result. A refusal shows the server's message.
 */
public final class DisclosureCallback implements EnrollmentManager.EnrollmentListener {
    public final ProviderAdditionalStateDiscloserActivity activity;

    public DisclosureCallback(ProviderAdditionalStateDiscloserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, ServerStatus severity, String message) {
        if (!success) {
            DateUtil.showAlert("Error Accepting Disclosure", message, activity);
            return;
        }
        if (EnrollmentManager.instance().isProviderEnrollment()) {
            x2.a.b.b.a.openEmbeddedWebApp(activity, null);
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
