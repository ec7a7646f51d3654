package navigation;

import java.util.List;

import app.member.SessionState;

/**
 * The application's navigator, kept by the application.
 */
public final class Navigator {

    /**
     * Whether the member is enrolling for more than one kind of care: an enrolling provider whose
     * service profiles list additional verticals beside the primary one.
     */
    public boolean isMultiVerticalEnrollment() {
        SessionState session = (SessionState) SessionState.getInstance();
        if (!session.isEnrolling() || session.serviceProfiles == null) {
            return false;
        }
        List additional = session.serviceProfiles.additionalProfiles;
        return additional != null && !additional.isEmpty();
    }

    /** Shows the caregiver that the profile is complete (the enrollment success screen), over the enrollment screens. */
    public void showProfileComplete(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent().setClassName(activity,
                "com.drarivia.safety.carecheck.view.EnrolmentSuccessActivity");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
