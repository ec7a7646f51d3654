package app.member;

import android.content.SharedPreferences;

import app.resources.CareBaseApplication;

/**
 * Process-wide singleton whose state is restored from shared preferences when it is first created.
 */
public final class EnrollmentManager {
    public static EnrollmentManager instance;
    public boolean checked = false;
    public MemberType enrollmentType;

    /**
     * Double-checked lazy creation: the instance is published only after enrollmentType has been
     * restored.
     */
    public static EnrollmentManager getInstance() {
        if (instance == null) {
            synchronized (EnrollmentManager.class) {
                if (instance == null) {
                    EnrollmentManager enrollmentManager = new EnrollmentManager();
                    CareBaseApplication.application.getClass();
                    SharedPreferences preferences = CareBaseApplication.getPreferences();
                    preferences.getString("EnrollmentManager.stashedServiceId", ServiceType.UNKNOWN.getValue());
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // MemberType constant. NONE is used when nothing is stored.
                    enrollmentManager.enrollmentType = MemberType.valueOf(preferences.getString("EnrollmentManager.enrollmentType", MemberType.NONE.name()));
                    instance = enrollmentManager;
                }
            }
        }
        return instance;
    }

    /**
     * Whether the member is enrolling, as the session keeps it (the photo screens ask either this or
     * SessionState.isEnrolling before the same enrollment event).
     */
    public final boolean isEnrolling() {
        return ((SessionState) SessionState.getInstance()).isEnrolling();
    }
}
