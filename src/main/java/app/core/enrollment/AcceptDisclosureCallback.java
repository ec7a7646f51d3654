package app.core.enrollment;

import app.attribute.result.ServerStatus;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure;

/**
 * Hears whether the signed disclosure was taken: in the caregiver's enrollment the flow moves on to its next step;
 * elsewhere the disclosure closes with its result for the screen that opened it.
 */
public final class AcceptDisclosureCallback implements EnrollmentManager.EnrollmentListener {
    public final ProviderBackgroundCheckDisclosure activity;

    public AcceptDisclosureCallback(ProviderBackgroundCheckDisclosure activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, ServerStatus severity, String message) {
        if (EnrollmentManager.instance().isProviderEnrollment()) {
            ProviderBackgroundCheckDisclosure.onFederalDisclosureAccepted(activity, success, message);
        } else {
            ProviderBackgroundCheckDisclosure.onStateDisclosureAccepted(activity, success, message);
        }
    }
}
