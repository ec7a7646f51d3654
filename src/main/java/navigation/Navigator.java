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
}
